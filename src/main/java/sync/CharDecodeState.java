/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package sync;

public final class CharDecodeState
{
	public static int index;
	public static final Object lock = new Object();
}
