/*
 * Lazily created singleton that encrypts and decrypts strings with a password. Each call builds a
 * new AesCipher from CryptoConstants' key size, iteration count, default salt and default IV.
 */
package app.crypto2;

public class AesCrypto {

    private static AesCrypto instance;

    public static AesCrypto getInstance() {
        if (instance == null) {
            instance = new AesCrypto();
        }
        return instance;
    }

    private AesCrypto() {
    }

    public String decrypt(String text, String key) {
        // Mind the argument order: callers pass text and then key, while AesCipher takes key
        // before text.
        return new AesCipher(CryptoConstants.KEY_SIZE_BITS, CryptoConstants.PBKDF_ITERATIONS)
                .decrypt(CryptoConstants.DEFAULT_KEY, CryptoConstants.DEFAULT_IV, key, text);
    }

    public String encrypt(String text, String key) {
        return new AesCipher(CryptoConstants.KEY_SIZE_BITS, CryptoConstants.PBKDF_ITERATIONS)
                .encrypt(CryptoConstants.DEFAULT_KEY, CryptoConstants.DEFAULT_IV, key, text);
    }
}
