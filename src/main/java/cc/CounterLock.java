package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and counter, and a lock object for guarding it.
 */
public final class CounterLock
{
    public static int index;
    public static int counter;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
