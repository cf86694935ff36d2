package decoding;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and position, and a lock object for guarding them.
 */
public final class CharDecodeState
{
    public static int index;
    public static int position;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
