package decoding;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds the shared pair, row and column positions of the table decoders and the lock that guards them.
 */
public final class DecodeState
{
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static int row1;
    public static int col1;
    public static int row2;
    public static int col2;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
