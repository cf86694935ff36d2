package util.adapter;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared index and position of a flag-driven string decoder; lock is the monitor that guards it.
 */
public final class FlagHolder {
    public static int index;
    public static int position;
    public static int value;
    public static final Object lock = new Object();
}
