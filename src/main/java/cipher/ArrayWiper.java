package cipher;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared state of the string decoder in {@code app.crypto.StringDecoder}: a plain data holder that
 * the decoder locks on while it uses the fields.
 */
public final class ArrayWiper {

    public static final Object lock = new Object();

    public static int index;

    public static char current;

    public static char previous;

    public static int count;

    private ArrayWiper() {
    }
}
