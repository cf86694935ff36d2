/*
 * Holds two static ints, both starting at zero, together with a fixed Object that is exposed as
 * lock.
 */
package crypto.tables;

public final class DecodeLock {
    public static int counter;
    public static int second;
    public static final Object lock = new Object();
}
