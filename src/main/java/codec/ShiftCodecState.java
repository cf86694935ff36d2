package codec;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index, the current char and a rotation, and a lock object for guarding them.
 */
public final class ShiftCodecState
{
    public static int index;
    public static char current;
    public static int rotation;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
