/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder with only the
 * fields its callers use (the position of their two-char steps), no key or value.
 */
package decoder;

public final class CharDecodeState {
    public static int position;
    public static final Object lock = new Object();
}
