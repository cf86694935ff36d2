package util.crypto.core;

/**
 * Thrown by {@code util.cipher.CipherReader} when more output is asked for than its key allows; written from
 * that caller.
 */
public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }
}
