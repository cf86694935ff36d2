package util.crypto.ciphers;

/**
 * The data given to a cipher could not be processed (wrong length or content).
 */
public final class CipherDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public CipherDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
