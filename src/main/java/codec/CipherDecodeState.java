/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package codec;

public final class CipherDecodeState
{
	public static int index;
	public static char value;
	public static final Object lock = new Object();
}
