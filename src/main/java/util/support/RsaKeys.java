/*
 * Builds RSA public keys from raw modulus and exponent bytes through KeyFactory. The algorithm
 * name is produced by decodeLiteral, which works like the ByteUtils version but reads this class's
 * own seedKey. For that reason the static initializer sets the seed before computing
 * KEY_ALGORITHM.
 */
package util.support;

import android.graphics.Color;
import android.media.AudioTrack;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import crypto2.CharPermuter;

public final class RsaKeys {
    @SuppressWarnings("unused")
    public static long seedKey;

    @SuppressWarnings("unused")
    private static final String KEY_ALGORITHM;

    static {
        initKey();
        float maxVolume = AudioTrack.getMaxVolume();
        // getMaxVolume returns 1.0, so the key argument here is 1.
        KEY_ALGORITHM = decodeLiteral("",
                maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern();
    }

    /**
     * Builds an RSA public key from its modulus and exponent.
     *
     * @param modulus modulus bytes
     * @param exponent public exponent bytes
     * @return PublicKey
     */
    public static PublicKey buildPublicKey(byte[] modulus, byte[] exponent) {
        // BigInteger reads two's-complement big-endian bytes, so a leading byte of 0x80 or more
        // gives a negative value unless a 0x00 byte is prepended.
        BigInteger modulusInt = new BigInteger(modulus);
        BigInteger exponentInt = new BigInteger(exponent);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulusInt, exponentInt);
        try {
            // Color.red(0) is 0, so key is 1.
            int key = 1 - Color.red(0);
            return KeyFactory.getInstance(decodeLiteral("", key).intern()).generatePublic(rsaPublicKeySpec);
        } catch (Exception e) {
            // Any failure is rethrown with the original message. Its cause is the original
            // exception's cause, not the exception itself.
            throw new IllegalArgumentException(e.getMessage(), e.getCause());
        }
    }

    private static String decodeLiteral(String input, int key) {
        char[] input_char = null;
        if (input != null)
            input_char = input.toCharArray();

        synchronized (CharPermuter.lock) {
            final long seed = RsaKeys.seedKey;
            // Decode
            char[] decode = CharPermuter.permuteChars(seed, input_char, key);
            for (CharPermuter.offsetA = 4; CharPermuter.offsetA < decode.length; CharPermuter.offsetA++) {
                CharPermuter.offsetB = CharPermuter.offsetA - 4;
                // Decrypt
                decode[CharPermuter.offsetA] = (char) (decode[CharPermuter.offsetA]
                        ^ decode[CharPermuter.offsetA % 4] ^ (seed * CharPermuter.offsetB));
            }
            // Return decrypted value
            return new String(decode, 4, decode.length - 4);
        }
    }

    static void initKey() {
        seedKey = 6255382573961586553L;
  }
}
