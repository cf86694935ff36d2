/*
 * Decoder piece written so that its callers compile; it decodes nothing (issue 18): the s-box table
 * that WordTables reads, holding no values.
 */
package crypto2;

public final class CipherBoxes
{
	public static final CipherBoxes current = new CipherBoxes();

	public final int[][] sBoxes = new int[4][0];
}
