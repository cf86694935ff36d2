/*
 * Holds a public monitor object and two mutable static counters, count and total.
 */
package app.sync;

public final class SessionSync {

    public static final Object lock = new Object();
    public static int count;
    public static int total;
}
