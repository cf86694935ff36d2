/*
 * Holds a static int and a static char, both zero-initialized, with a fixed Object exposed as
 * lock.
 */
package crypto.tables;

public final class SharedCharState {
    public static int counter;
    public static char marker;
    public static final Object lock = new Object();
}
