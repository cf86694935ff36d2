/*
 * Converts an AuthenticationMethod to bytes and back, using the default-charset bytes of the
 * constant's toString. fromBytes compares the input against the encoding of NONE, WALLET_PIN,
 * DEVICE_KEYGUARD and BIOMETRICS in that order and returns the first constant that matches. Null,
 * empty or unmatched input returns null. One extra byte pattern, built by the private decode
 * helper, also maps to BIOMETRICS.
 */
package util.payment;

import android.view.ViewConfiguration;

import cipher.CharCipher;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

import java.util.Arrays;

public class PaymentMethodCodec {
    private static final String TAG = PaymentMethodCodec.class.getName();

    public static byte[] toBytes(AuthenticationMethod authenticationMethod) {
        // A null argument throws NullPointerException at the toString call.
        return authenticationMethod.toString().getBytes();
    }

    public static AuthenticationMethod fromBytes(byte[] authenticationMethodBytes) {
        // Null and zero-length arrays are rejected before any comparison.
        if (authenticationMethodBytes == null || authenticationMethodBytes.length <= 0) {
            return null;
        }

        // Arrays.equals checks length and every byte, so neither a prefix nor a longer array
        // matches.
        if (Arrays.equals(AuthenticationMethod.NONE.toString().getBytes(), authenticationMethodBytes)) {
            return AuthenticationMethod.NONE;
        }

        if (Arrays.equals(AuthenticationMethod.WALLET_PIN.toString().getBytes(), authenticationMethodBytes)) {
            return AuthenticationMethod.WALLET_PIN;
        }

        if (Arrays.equals(AuthenticationMethod.DEVICE_KEYGUARD.toString().getBytes(), authenticationMethodBytes)) {
            return AuthenticationMethod.DEVICE_KEYGUARD;
        }

        if (Arrays.equals(AuthenticationMethod.BIOMETRICS.toString().getBytes(), authenticationMethodBytes)) {
            return AuthenticationMethod.BIOMETRICS;
        }

        // a further encoded name is also read as biometrics
        if (Arrays.equals(decode("", (ViewConfiguration.getEdgeSlop() >> 16) + 24709).intern().getBytes(), authenticationMethodBytes)) {
            return AuthenticationMethod.BIOMETRICS;
        }

        return null;
    }

    private static long xorKey;

    // decodes an obfuscated string
    private static String decode(final String _encoded, final int _factor) {
        char[] chars = _encoded != null ? _encoded.toCharArray() : null;
        synchronized (CharCipher.lock) {
            CharCipher.factor = _factor;
            char[] decoded = new char[chars.length];
            for (CharCipher.counter = 0; CharCipher.counter < chars.length; CharCipher.counter++) {
                int index = CharCipher.counter;
                decoded[index] = (char) (chars[index] ^ CharCipher.factor * index ^ xorKey);
            }
            return new String(decoded);
        }
    }

    static {
        initTables();
    }

    /**
     * Called from the static block at class load, so the key is set before fromBytes can reach
     * decode.
     */
    static void initTables() {
        xorKey = 3478154850842155970L;
    }
}
