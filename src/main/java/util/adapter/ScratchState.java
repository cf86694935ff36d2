package util.adapter;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared scratch values of a pairwise string decoder: its position, the two characters read and
 * their row and column values; lock is the monitor that guards them.
 */
public final class ScratchState {
    public static int value;
    public static int valueA;
    public static int valueB;
    public static int valueC;
    public static int valueD;
    public static int valueE;
    public static char charA;
    public static char charB;
    public static final Object lock = new Object();
    public static int index;
    public static int first;
    public static int second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
