/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.sdk.core.strings;

public final class TeaState
{
	public static int index;
	public static final Object lock = new Object();
}
