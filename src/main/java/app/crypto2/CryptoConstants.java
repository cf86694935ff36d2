/*
 * Shared parameters for AesCipher and AesCrypto: default hex salt and IV, UTF-8, PBKDF2 with
 * HMAC-SHA1, AES in CBC mode with PKCS5 padding, 128-bit keys and 50 iterations.
 */
package app.crypto2;

public class CryptoConstants {

    public static final String DEFAULT_KEY = "00000000000000000000000000000000";
    /**
     * Must decode to 16 bytes, the AES block size that a CBC IV requires; 32 hex characters give
     * exactly that.
     */
    public static final String DEFAULT_IV = "00000000000000000000000000000000";

    public static final String ENCODING_UTF8 = "UTF-8";
    public static final String AES_ALGORITHM = "AES";
    public static final String PBKDF_ALGORITHM = "PBKDF2WithHmacSHA1";
    public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final int KEY_SIZE_BITS = Integer.parseInt("128");
    public static final int PBKDF_ITERATIONS = Integer.parseInt("50");

    /**
     * Uppercase, so bytesToHex output differs in case from the lowercase output of hashToHex.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private CryptoConstants() {
    }

}
