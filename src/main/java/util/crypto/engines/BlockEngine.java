package util.crypto.engines;

/**
 * The AES block engine (16-byte blocks; 16, 24 or 32-byte keys), run through the platform's cipher.
 */
public final class BlockEngine {
    public BlockEngine() {
    }

    public String getAlgorithmName() {
        return "AES";
    }

    public int getBlockSize() {
        return 16;
    }
}
