package codec;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index, the current and last values and a rotation, and a lock object for guarding them.
 */
public final class CipherState
{
    public static int index;
    public static int rotation;
    public static char value;
    public static char lastValue;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
