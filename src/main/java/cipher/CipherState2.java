package cipher;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The shared positions and the lock of the string decoders over this class, and their key stream
 * steps, which hand their input back unchanged.
 */
public final class CipherState2
{
    public static int index;
    public static int offset;
    public static int position;
    public static int cursor;
    public static int step;
    public static final Object lock;

    static {
        lock = new Object();
    }

    public static char[] prepare(final long key, final char[] input, final int count) {
        return input;
    }

    public static char[] expand(final long key, final char[] input, final int count) {
        return input;
    }

    public static char[] transform(final long key, final char[] input, final int count) {
        return input;
    }

    public static char[] scramble(final long key, final char[] input, final int count) {
        return input;
    }
}
