package util.h.xy.security;

/**
 * Interface for random-byte sources.
 */
public interface CryptoRandomSource {

    /** Returns {@code true} when the source is ready to produce output. */
    boolean isReady();

    /** Mixes {@code entropy} into the internal state. */
    void seed(byte[] entropy) throws CryptoException;

    /** Returns a freshly generated random byte array. */
    byte[] generate() throws CryptoException;
}
