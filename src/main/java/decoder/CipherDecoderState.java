package decoder;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index, the last char, and a lock object for guarding them.
 */
public final class CipherDecoderState
{
    public static int index;
    public static char lastChar;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
