package codec;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared index and last mixed values of a string decoder; lock is the monitor that guards them.
 */
public final class DecodeState3 {
    public static int index;
    public static char current;
    public static char last;
    public static final Object lock = new Object();
}
