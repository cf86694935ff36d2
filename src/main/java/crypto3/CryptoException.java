/*
 * Checked exception with three constructors: no arguments, a message, or a message with a cause.
 */
package crypto3;

public final class CryptoException extends Exception {
    public CryptoException() {
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoException(String message) {
        super(message);
    }
}
