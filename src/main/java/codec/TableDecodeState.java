package codec;

/**
 * Holds a shared index and a lock object for guarding it.
 */
public final class TableDecodeState
{
    public static int index;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
