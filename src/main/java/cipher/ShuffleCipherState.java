/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder with only the
 * fields its callers use (the index of their steps), no key or value.
 */
package cipher;

public final class ShuffleCipherState {
    public static int index;
    public static final Object lock = new Object();
}
