/*
 * Checked exception base extended by InvalidCipherException; getCause reads the private cause
 * field rather than Throwable's own.
 */
package util.crypto.engine;

public class CryptoException extends Exception {
    private Throwable cause;

    public CryptoException() {
    }

    public CryptoException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {

        return cause;
    }
}
