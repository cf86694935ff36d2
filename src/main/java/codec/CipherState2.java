/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, and key stream steps that hand their input back unchanged.
 */
package codec;

public final class CipherState2
{
	public static int index;
	public static int offset;
	public static int position;
	public static int relative;
	public static final Object lock = new Object();
	public static final Object LOCK = lock;

	/** Hands the characters back unchanged: no key is applied. */
	public static char[] expand(long key, char[] chars, int seed)
	{
		return chars;
	}

	/** Hands the characters back unchanged: no key is applied. */
	public static char[] transform(long key, char[] chars, int seed)
	{
		return chars;
	}
}
