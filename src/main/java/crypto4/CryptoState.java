package crypto4;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The shared position of the string decoder of {@code util.crypto.provider2.MessageCipher} and the
 * lock that guards it.
 */
public final class CryptoState
{
    public static int index;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
