package decoding;

/**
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
