package cipher;

/**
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
