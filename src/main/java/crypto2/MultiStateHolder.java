package crypto2;

/**
 * Groups several shared ints and chars with a lock object for guarding them.
 */
public final class MultiStateHolder
{
    public static int state;
    public static char key;
    public static char mask;
    public static int index;
    public static int count;
    public static int offset;
    public static int length;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
