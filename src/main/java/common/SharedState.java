package common;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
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
