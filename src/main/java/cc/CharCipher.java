package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared key, factor, index and position, and a lock object for guarding them.
 */
public final class CharCipher
{
    public static int key;
    public static int factor;
    public static int index;
    public static int position;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
