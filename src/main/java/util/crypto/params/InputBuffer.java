package util.crypto.params;

/**
 * Key bytes handed to a cipher.
 */
public class InputBuffer {
    private final byte[] key;

    public InputBuffer(byte[] key) {
        this.key = key.clone();
    }

    public byte[] getKey() {
        return key;
    }
}
