package util.secure.params;

/**
 * Key bytes for a MAC, copied from a part of an array.
 */
public final class InputBuffer {
    private final byte[] key;

    public InputBuffer(byte[] src, int off, int len) {
        key = new byte[len];
        System.arraycopy(src, off, key, 0, len);
    }

    public byte[] getKey() {
        return key;
    }
}
