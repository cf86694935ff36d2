package sync;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared counter and a lock object for guarding it.
 */
public final class CounterLock
{
    public static int counter;
    public static int index;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
