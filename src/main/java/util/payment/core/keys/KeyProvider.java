package util.payment.core.keys;

import android.content.Context;

import com.welrotec.mfs.fenlafen.dcm.f_2;

/**
 * The payment keys of a context, as {@code util.payment.logging.SecureKeyLoader} loads them; written from that
 * caller. No file shows where those keys are kept, so its store holds none.
 */
public final class KeyProvider {
    private KeyProvider() {
    }

    public static KeyProvider getInstance(Context context) {
        return new KeyProvider();
    }

    public f_2 getStore() {
        return new f_2() {
            @Override
            public String[] a() {
                return new String[0];
            }

            @Override
            public byte[] b(String name) {
                return null;
            }
        };
    }
}
