package decoding;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The lock, position and halves of the block decoders over this class; their key steps leave the
 * keys as they are and their round hands its input back unchanged.
 */
public final class BlockCipher
{
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock;

    static {
        lock = new Object();
    }

    public static void expandKeys(final int[] keys) {
    }

    public static void reverseKeys(final int[] keys) {
    }

    public static int round(final int word) {
        return word;
    }

    public static int roundFunction(final int word) {
        return word;
    }
}
