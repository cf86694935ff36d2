/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package cipher;

public final class KeyedCharCipher
{
	public static int index;
	public static int offset;
	public static final Object lock = new Object();

	/** Hands the characters back unchanged: no key is applied. */
	public static char[] prepare(long key, char[] chars, int seed)
	{
		return chars;
	}
}
