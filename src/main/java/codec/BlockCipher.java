/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package codec;

public final class BlockCipher
{
	public static int index;
	public static int left;
	public static int right;
	public static final Object LOCK = new Object();
	/** The same lock, under the name other callers use. */
	public static final Object lock = LOCK;

	/** Leaves the key schedule as it is. */
	public static void reverseKeys(int[] schedule)
	{
	}

	/** Hands the half block back unchanged. */
	public static int roundFunction(int half)
	{
		return half;
	}

	/** Leaves the key schedule as it is. */
	public static void expandKey(int[] schedule)
	{
	}

	/** Hands the half block back unchanged. */
	public static int feistel(int half)
	{
		return half;
	}
}
