/*
 * Decoder piece, written so that its caller (util.crypto2.CryptoUtil) compiles; it decodes nothing: the lock and
 * the block fields of that class's string decoder; its steps hand their input back.
 */
package ciphers;

public final class TeaState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private TeaState() {
    }

    /** Leaves the key schedule as it is. */
    public static void reverseKeys(int[] keys) {
    }

    /** Gives its input back. */
    public static int roundFunction(int value) {
        return value;
    }
}
