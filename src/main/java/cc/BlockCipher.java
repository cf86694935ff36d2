/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package cc;

public final class BlockCipher
{
	public static int index;
	public static int counter;
	public static int left;
	public static int right;
	public static final Object lock = new Object();

	/** Leaves the key schedule as it is. */
	public static void expandKey(int[] schedule)
	{
	}

	/** Leaves the key schedule as it is. */
	public static void initRounds(int[] schedule)
	{
	}

	/** Leaves the key schedule as it is. */
	public static void prepareKeys(int[] schedule)
	{
	}

	/** Leaves the key schedule as it is. */
	public static void reverseKeys(int[] schedule)
	{
	}

	/** Hands the half block back unchanged. */
	public static int mix(int half)
	{
		return half;
	}

	/** Hands the half block back unchanged. */
	public static int round(int half)
	{
		return half;
	}

	/** Hands the half block back unchanged. */
	public static int feistel(int half)
	{
		return half;
	}
}
