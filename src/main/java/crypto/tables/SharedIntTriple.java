/*
 * Holds three static ints, all starting at zero, grouped with a fixed Object named lock.
 */
package crypto.tables;

public final class SharedIntTriple {
    public static int first;
    public static int second;
    public static int third;
    public static final Object lock = new Object();
}
