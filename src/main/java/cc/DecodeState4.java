package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds shared counters and positions, the current and previous chars, and a lock object for guarding them.
 */
public final class DecodeState4
{
    public static int index;
    public static int position;
    public static int count;
    public static int counter;
    public static char current;
    public static char previous;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
