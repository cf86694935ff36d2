/*
 * Final checked exception, optionally with a message, thrown by AeadCipher.doFinal.
 */
package util.crypto.engine;

final public class InvalidCipherException extends CryptoException {
    public InvalidCipherException() {
    }

    public InvalidCipherException(String message) {
        super(message);
    }
}
