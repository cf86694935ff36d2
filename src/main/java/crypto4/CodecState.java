package crypto4;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The shared length and position of the table decoder of {@code util.memory.NativeBufferSet} and
 * the lock that guards them.
 */
public final class CodecState
{
    public static int index;
    public static int length;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
