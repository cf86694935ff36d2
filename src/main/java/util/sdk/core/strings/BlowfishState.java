/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.sdk.core.strings;

public final class BlowfishState
{
	public static int index;
	public static int left;
	public static int right;

	/** Leaves the key schedule as it is. */
	public static void reverseKeys(int[] keys)
	{
	}

	/** Gives its input back. */
	public static int feistel(int half)
	{
		return half;
	}

	public static final Object lock = new Object();
}
