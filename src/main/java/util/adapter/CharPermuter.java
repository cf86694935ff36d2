/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.adapter;

public final class CharPermuter
{
	public static int indexA;
	public static int indexB;
	public static final Object lock = new Object();
	public static int index;
	public static int offset;

	/** Hands the characters back unchanged: no key is applied. */
	public static char[] permute(long key, char[] chars, int seed)
	{
		return chars;
	}
}
