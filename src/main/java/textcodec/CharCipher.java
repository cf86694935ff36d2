package textcodec;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared key and index, and a lock object for guarding them.
 */
public final class CharCipher
{
    public static int key;
    public static int index;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
