package crypto2;

/**
 * Holds shared int values and a lock object for guarding them.
 */
public final class IntTableHolder
{
    public static int state;
    public static int index;
    public static int count;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
