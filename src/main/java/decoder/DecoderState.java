package decoder;

/**
 * Decoder piece (the code's hidden strings stay hidden): the shared position and block halves of a
 * block string decoder and the lock that guards them; its key schedule and round function are
 * written so that they decode nothing (mixKey leaves the key, roundFunction gives its input back).
 */
public final class DecoderState {
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock = new Object();

    public static void mixKey(int[] key) {
    }

    public static int roundFunction(int value) {
        return value;
    }
}
