package cipher;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index and position, the current char, a rotation and a shift, and a lock object for guarding them.
 */
public final class CipherState
{
    public static int index;
    public static int position;
    public static char current;
    public static char currentChar;
    public static int rotation;
    public static int shift;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
