/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use.
 */
package codec;

public final class SharedState
{
	public static int index;
	public static final Object LOCK = new Object();
}
