package util.payment;

import android.view.ViewConfiguration;

import cipher.CharCipher;

import com.welrotec.mfs.fenlafen.payment.d_2;

import java.util.Arrays;

public class PaymentMethodCodec {
    private static final String TAG = PaymentMethodCodec.class.getName();

    public static byte[] toBytes(d_2 authenticationMethod) {
        return authenticationMethod.toString().getBytes();
    }

    public static d_2 fromBytes(byte[] authenticationMethodBytes) {
        if (authenticationMethodBytes == null || authenticationMethodBytes.length <= 0) {
            return null;
        }

        if (Arrays.equals(d_2.NONE.toString().getBytes(), authenticationMethodBytes)) {
            return d_2.NONE;
        }

        if (Arrays.equals(d_2.WALLET_PIN.toString().getBytes(), authenticationMethodBytes)) {
            return d_2.WALLET_PIN;
        }

        if (Arrays.equals(d_2.DEVICE_KEYGUARD.toString().getBytes(), authenticationMethodBytes)) {
            return d_2.DEVICE_KEYGUARD;
        }

        if (Arrays.equals(d_2.BIOMETRICS.toString().getBytes(), authenticationMethodBytes)) {
            return d_2.BIOMETRICS;
        }

        // a further encoded name is also read as biometrics
        if (Arrays.equals(decode("", (ViewConfiguration.getEdgeSlop() >> 16) + 24709).intern().getBytes(), authenticationMethodBytes)) {
            return d_2.BIOMETRICS;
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

    static void initTables() {
        xorKey = 3478154850842155970L;
    }
}
