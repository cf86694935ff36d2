package cipher;

/**
 * Shared position of a string decoder; lock is the monitor that guards it.
 */
public final class CharXorState {
    public static int index;
    public static final Object lock = new Object();
}
