package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and counter, with lock objects for guarding them.
 */
public final class SharedState
{
    public static int index;
    public static int counter;
    public static final Object monitor = new Object();
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
