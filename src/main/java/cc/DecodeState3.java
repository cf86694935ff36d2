package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index, the current and last chars, and a lock object for guarding them.
 */
public final class DecodeState3
{
    public static int index;
    public static char current;
    public static char last;
    public static char value;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
