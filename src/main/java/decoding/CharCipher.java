/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package decoding;

public final class CharCipher
{
	public static int key;
	public static int position;
	public static final Object lock = new Object();
}
