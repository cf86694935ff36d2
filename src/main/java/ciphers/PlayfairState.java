/*
 * Decoder piece, written so that its caller (util.crypto2.CryptoUtil) compiles; it decodes nothing: the lock and
 * the position fields of that class's digraph string decoder (its tables hold no values).
 */
package ciphers;

public final class PlayfairState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private PlayfairState() {
    }
}
