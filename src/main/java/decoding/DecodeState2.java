package decoding;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and length, and a lock object for guarding them.
 */
public final class DecodeState2
{
    public static int index;
    public static int length;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
