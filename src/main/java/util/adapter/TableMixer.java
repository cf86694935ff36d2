/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.adapter;

public final class TableMixer
{
	public static int keyA;
	public static int keyB;
	public static int keyC;

	/** Leaves the key schedule as it is. */
	public static void reverse(int[] keys)
	{
	}

	/** Gives its input back. */
	public static int tableLookup(int value)
	{
		return value;
	}

	public static final Object lock = new Object();
}
