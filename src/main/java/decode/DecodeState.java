package decode;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index, two chars with their rows and columns, and a lock object for guarding them.
 */
public final class DecodeState
{
    public static int index;
    public static char firstChar;
    public static char secondChar;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
