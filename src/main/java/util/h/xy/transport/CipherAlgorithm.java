package util.h.xy.transport;

/**
 * The key type an {@link EncryptedMessage} is built for.
 */
public interface CipherAlgorithm {
}
