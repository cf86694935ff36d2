/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.sdk.core.strings;

public final class XorKeyState
{
	public static int index;
	public static int offset;

	/** Gives the input back. */
	public static char[] prepare(long seed, char[] input, int size)
	{
		return input;
	}

	public static final Object lock = new Object();
}
