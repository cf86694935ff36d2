/*
 * Decoder table, written so that its callers compile: it holds no values, so it
 * decodes nothing.
 */
package crypto.tables;

public final class CharCipher {
    public static final CharCipher shared = new CharCipher();

    public final int[][] tables = {};
}
