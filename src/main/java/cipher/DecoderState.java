package cipher;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Holds the shared position of the block decoders and the lock that guards it.
 */
public final class DecoderState
{
    public static int position;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
