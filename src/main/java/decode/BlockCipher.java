package decode;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The lock, position and halves of the block decoder of {@code util.h.xy.device.DeviceIdProvider}; its key
 * step leaves the keys as they are and its round hands its input back unchanged.
 */
public final class BlockCipher
{
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock = new Object();

    public static void advance(final int[] keys) {
    }

    public static int round(final int word) {
        return word;
    }
}
