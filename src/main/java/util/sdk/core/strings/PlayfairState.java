/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package util.sdk.core.strings;

public final class PlayfairState
{
	public static int index;
	public static char first;
	public static char second;
	public static int firstRow;
	public static int firstColumn;
	public static int secondRow;
	public static int secondColumn;
	public static final Object lock = new Object();
}
