/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package cipher;

public final class OffsetState
{
	public static int index;
	public static char current;
	public static int rotation;
	public static final Object lock = new Object();
}
