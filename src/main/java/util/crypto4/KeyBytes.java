/*
 * Holds key material in its own array: the constructors copy the given range with copyBytes, and
 * getData returns that internal array, which HmacEngine reads during init.
 */
package util.crypto4;

final class KeyBytes implements KeyInput {
    private static int guardState = 1;
    private static int guardIndex = 0;
    private byte[] data;

    public KeyBytes(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    public KeyBytes(byte[] value, int offset, int length) {
        data = new byte[length];
        ByteTransform.copyBytes(value, offset, data, 0, length);
    }

    public final byte[] getData() {
        int i = guardState + 68 - 1;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            return data;
        }
        return data;

    }


}
