package util.adapter;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared values of a table-driven string decoder: the character built and the one before it, its
 * count and its read position; lock is the monitor that guards them.
 */
public final class CharState {
    public static char charA;
    public static char charB;
    public static int valueA;
    public static int valueB;
    public static char current;
    public static char previous;
    public static int index;
    public static int position;
    public static final Object lock = new Object();
    public static int count;
}
