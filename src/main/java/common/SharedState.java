package common;

/**
 * Holds a shared index and cursor, and a lock object for guarding them.
 */
public final class SharedState
{
    public static int index;
    public static int cursor;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
