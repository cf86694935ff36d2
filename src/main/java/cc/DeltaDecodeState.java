package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and position, the current and previous chars, and a lock object for guarding them.
 */
public final class DeltaDecodeState
{
    public static int index;
    public static int position;
    public static char current;
    public static char previous;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
