/*
 * Encrypts and decrypts strings with AES under a password. deriveKey runs PBKDF2 over a hex salt
 * with the configured iteration count and key size in bits. crypt initializes the shared Cipher
 * with a hex IV and runs it once. encrypt and decrypt wrap that with UTF-8 and Base64 conversion.
 * Every checked failure surfaces as an IllegalStateException.
 */
package app.crypto2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * One Cipher is reused and re-initialized on each call. Cipher objects are not thread-safe, so
     * a single AesCipher should not be used from several threads at once.
     */
    private final Cipher cipher;
    /**
     * Derived key length in bits, passed to PBEKeySpec.
     */
    private final int keySize;
    private final int iterations;

    public AesCipher(int keySize, int iterations) {
        this.keySize = keySize;
        this.iterations = iterations;
        try {
            cipher = Cipher.getInstance(CryptoConstants.CIPHER_TRANSFORMATION);
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    private byte[] crypt(int cryptMode, SecretKey key, String iv, byte[] data) {
        try {
            // Re-initializing on every call resets the mode, key and IV, so alternating encrypt
            // and decrypt on one instance works.
            cipher.init(cryptMode, key, new IvParameterSpec(hexToBytes(iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    // Derives an AES key from the password with PBKDF2 over the hex-encoded salt.
    private SecretKey deriveKey(String salt, String key) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(CryptoConstants.PBKDF_ALGORITHM);
            // keySize is in bits, so 128 yields a 16-byte AES key.
            KeySpec spec = new PBEKeySpec(key.toCharArray(), hexToBytes(salt), iterations, keySize);
            return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), CryptoConstants.AES_ALGORITHM);
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer r = new StringBuffer();
        for (int i = 0; i != bytes.length; i++) {
            // Masking with 0xff turns negative bytes into 0 to 255. For example, -1 becomes 255
            // and is written as "FF" in uppercase.
            int ch = bytes[i] & 0xff;
            r.append(CryptoConstants.HEX_DIGITS[(ch >> 4)]).append(CryptoConstants.HEX_DIGITS[(ch & 0x0f)]);
        }
        return r.toString();
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        // Expects an even number of hex digits, because an odd length makes charAt(i + 1) throw.
        // Example: "0aF1" gives {0x0a, (byte) 0xF1}.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static String randomHex(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        // Returns 2 * size hex characters.
        return bytesToHex(bytes);
    }

    public String decrypt(String salt, String iv, String key, String encrypted) {
        try {
            // Base64.DEFAULT also accepts line-wrapped input, while encrypt writes its output
            // unwrapped with NO_WRAP.
            byte[] bytes = crypt(Cipher.DECRYPT_MODE, deriveKey(salt, key), iv, base64Decode(encrypted));
            return new String(bytes, CryptoConstants.ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            throw wrapException(e);
        }
    }

    public String encrypt(String salt, String iv, String key, String text) {
        try {
            return base64Encode(crypt(Cipher.ENCRYPT_MODE, deriveKey(salt, key), iv, text.getBytes(CryptoConstants.ENCODING_UTF8)));
        } catch (UnsupportedEncodingException e) {
            throw wrapException(e);
        }
    }

    public static String base64Encode(byte[] bytes) throws UnsupportedEncodingException {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    private IllegalStateException wrapException(Exception e) {
        // Returned rather than thrown, so callers write "throw wrapException(e)" and the compiler
        // sees that the branch ends.
        return new IllegalStateException(e);
    }

}
