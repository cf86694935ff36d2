package codec;

/**
 * Shared index of a string decoder; lock is the monitor that guards it.
 */
public final class CounterLock {
    public static int index;
    public static final Object lock = new Object();
}
