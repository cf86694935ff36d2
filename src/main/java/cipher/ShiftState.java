package cipher;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The lock and shared position of the string decoder of {@code util.ui.CvmHandler}.
 */
public final class ShiftState
{
    public static int index;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
