/*
 * Decoder piece written so that its callers compile; it decodes nothing: a lock holder with only the
 * fields its callers use (the multiplier and position of their XOR steps), no key or value.
 */
package cipher;

public final class XorCipherState {
    public static int multiplier;
    public static int index;
    public static final Object lock = new Object();
}
