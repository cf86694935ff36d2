/*
 * Computes an HMAC-based one-time password. The counter hex string is left-padded to 16 digits,
 * the hex key and the counter are turned into bytes and passed through the HMAC, and the hash is
 * truncated to a 31-bit integer and reduced to the requested number of decimal digits. generateOtp
 * fixes the algorithm to HmacSHA512.
 */
package app.totp;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HotpAlgorithm {

    /**
     * The table is indexed by digit count, so digits must be between 0 and 8; a larger count
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] DIGITS_POWER = {
            1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000
    };

    public static String generateOtp(String key, String value, String digits) {
        return generateOtpWithAlgorithm(key, value, digits, "HmacSHA512");
    }

    public static String generateOtpWithAlgorithm(String key, String value, String digits,
                                                  String algorithm) {
        // Integer.decode also accepts forms such as "0x8" or "#8"; a non-numeric string throws
        // NumberFormatException.
        int digitCount = Integer.decode(digits);

        StringBuilder widenedTime = new StringBuilder(value);
        // Padding to 16 hex digits gives an 8-byte counter, e.g. "1" becomes "0000000000000001".
        while (widenedTime.length() < 16)
            widenedTime.insert(0, "0");
        byte[] data = hexToBytes(widenedTime.toString());

        // Get the HEX in a Byte[]
        byte[] secretBytes = hexToBytes(key);

        // HMAC
        byte[] hash = hmac(algorithm, secretBytes, data);

        // The low four bits of the last hash byte give an offset from 0 to 15, and the four bytes
        // starting there form the code.
        int offset = hash[hash.length - 1] & 0xf;

        // Masking the top byte with 0x7f clears the sign bit, so binary is never negative.
        int binary = ((hash[offset] & 0x7f) << 24)
                | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);

        /*
         * Create the Modulo result. DIGITS_POWER is the
         * powers of ten (table) ...
         */
        int otp = binary % DIGITS_POWER[digitCount];

        /*
         * Expand the size if not enough digits
         */
        StringBuilder result = new StringBuilder(Integer.toString(otp));
        while (result.length() < digitCount) {
            result.insert(0, "0");
        }

        return result.toString();
    }

    private static byte[] hexToBytes(String hex) {
        // The "10" prefix adds a leading 0x10 byte so that leading zero bytes in the hex survive
        // toByteArray, and that byte is then dropped. For example, "00ff" becomes 0x1000ff and is
        // returned as {0x00, 0xff}.
        BigInteger bi = new BigInteger("10" + hex, 16);

        byte[] array = bi.toByteArray();
        byte[] hexBytes = new byte[array.length - 1];
        System.arraycopy(array, 1, hexBytes, 0, hexBytes.length);

        return hexBytes;
    }

    private static byte[] hmac(String crypto, byte[] keyBytes, byte[] text) {
        try {
            Mac hmac = Mac.getInstance(crypto);
            SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
            hmac.init(macKey);
            return hmac.doFinal(text);
        } catch (GeneralSecurityException gse) {
            // Wraps checked algorithm and key errors in an unchecked exception, so callers need
            // not declare them.
            throw new UndeclaredThrowableException(gse);
        }
    }
}
