/*
 * Keeps two zero-length byte arrays, exposed as emptyKey and emptyIv and set once in the static
 * initializer, so readers share these same instances.
 */
package util.crypto.codec;

final class EmptyBytes {
    private static int cursor;

    private static final byte[] EMPTY_BYTES = new byte[] {};

    private static final byte[] EMPTY_BYTES_ALT = new byte[] {};
    static final byte[] emptyKey;
    private static int seed;

    static final byte[] emptyIv;
    static {
        seed = 1;
        emptyKey = EMPTY_BYTES;
        emptyIv = EMPTY_BYTES_ALT;
        int i = (seed & 99) + (seed | 99);
        cursor = i % 128;
        int j = i % 2;
    }

}
