/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.base;

/** A cipher operation could not be set up. */
public class OperatorException extends Exception {
    public OperatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
