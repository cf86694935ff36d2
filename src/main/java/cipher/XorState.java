package cipher;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared position and key of a string decoder; lock is the monitor that guards them.
 */
public final class XorState {
    public static int index;
    public static int key;
    public static final Object lock = new Object();
}
