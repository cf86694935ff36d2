package decoding;

/**
 * Holds a shared index and counter, and a lock object for guarding them.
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
