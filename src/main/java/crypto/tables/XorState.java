/*
 * Holds two static ints, both starting at zero, together with a fixed Object named lock.
 */
package crypto.tables;

public final class XorState {
    public static int first;
    public static int second;
    public static final Object lock = new Object();
}
