package common;

/**
 * Holds the shared cursor and index of the string tables and the lock that guards them.
 */
public final class SharedState
{
    public static int cursor;
    public static int index;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
