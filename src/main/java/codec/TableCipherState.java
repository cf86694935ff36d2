package codec;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds a shared index, the current pair of values and their rows and columns, and a lock object for guarding them.
 */
public final class TableCipherState
{
    public static int index;
    public static int first;
    public static int second;
    public static int firstRow;
    public static int firstCol;
    public static int secondRow;
    public static int secondCol;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
