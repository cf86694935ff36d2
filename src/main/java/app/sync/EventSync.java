/*
 * Holds a public monitor object and a mutable static counter open to any code.
 */
package app.sync;

public final class EventSync {

    public static final Object lock = new Object();
    public static int count;

}
