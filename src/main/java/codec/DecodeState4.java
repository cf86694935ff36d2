/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder
 * with only the fields its callers use, no key, table value or algorithm.
 */
package codec;

public final class DecodeState4
{
	public static int index;
	public static int position;
	public static int cursor;
	public static int counter;
	public static int count;
	public static char current;
	public static char previous;
	public static final Object lock = new Object();
}
