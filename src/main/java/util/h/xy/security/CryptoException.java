package util.h.xy.security;

/**
 * Checked exception thrown by cryptographic operations.
 */
public final class CryptoException extends Exception {

    private static final long serialVersionUID = -804346034704381127L;

    public CryptoException(String message) {
        super(message);
    }
}
