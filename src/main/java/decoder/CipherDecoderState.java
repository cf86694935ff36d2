package decoder;

/**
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
