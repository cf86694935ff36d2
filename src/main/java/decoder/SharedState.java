package decoder;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and a lock object for guarding it.
 */
public final class SharedState
{
    public static int index;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
