/*
 * Static holder for five ints and two chars, all zero-initialized, plus a fixed Object exposed as
 * lock.
 */
package crypto.tables;

public final class DecodeState {
    public static int counter;
    public static char marker;
    public static char tag;
    public static int first;
    public static int second;
    public static int third;
    public static int fourth;
    public static final Object lock = new Object();
}
