package cipher;

/**
 * Shared position and key of a string decoder; lock is the monitor that guards them.
 */
public final class XorState {
    public static int index;
    public static int key;
    public static final Object lock = new Object();
}
