/*
 * Static zero-initialized fields, namely two ints, one byte and two chars, plus a fixed Object
 * exposed as lock.
 */
package crypto.tables;

public final class SharedStateG {
    public static int counter;
    public static int second;
    public static byte flag;
    public static char marker;
    public static char tag;
    public static final Object lock = new Object();
}
