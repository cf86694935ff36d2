package decode;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared values of a shifting string decoder: its position, the character read and the rotation;
 * lock is the monitor that guards them.
 */
public final class CryptTables {
    public static int index;
    public static char current;
    public static int shift;
    public static final Object lock = new Object();
}
