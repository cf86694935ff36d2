package cc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds the shared index, the current pair of values and their rows and columns, and a lock object for guarding them.
 */
public final class DecodeState
{
    public static int index;
    public static int first;
    public static int second;
    public static int row1;
    public static int col1;
    public static int row2;
    public static int col2;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
