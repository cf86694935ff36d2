package cipher;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared position and last mixed value of a string decoder; lock is the monitor that guards them.
 */
public final class MixCipher {
    public static int index;
    public static char current;
    public static final Object lock = new Object();
}
