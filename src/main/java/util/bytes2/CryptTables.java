/*
 * Decoder table, written so that its callers compile: it holds no values, so it
 * decodes nothing.
 */
package util.bytes2;

public final class CryptTables {
    public static final CryptTables tables = new CryptTables();

    public final int[][] sBoxes = {};
}
