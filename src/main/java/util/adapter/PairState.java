/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.adapter;

public final class PairState
{
	public static int valueA;
	public static int valueB;
	public static final Object lock = new Object();
}
