package cipher;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared position of a string decoder; lock is the monitor that guards it.
 */
public final class CharXorState {
    public static int index;
    public static final Object lock = new Object();
}
