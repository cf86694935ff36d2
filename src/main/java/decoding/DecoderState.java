package decoding;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared key, index and length, and a lock object for guarding them.
 */
public final class DecoderState
{
    public static int key;
    public static int index;
    public static int length;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
