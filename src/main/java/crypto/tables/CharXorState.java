/*
 * Holds one static int counter, starting at zero, alongside a fixed Object that callers can share
 * as a monitor.
 */
package crypto.tables;

public final class CharXorState {
    public static int counter;
    public static final Object lock = new Object();
}
