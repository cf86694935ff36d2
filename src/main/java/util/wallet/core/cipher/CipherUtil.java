package util.wallet.core.cipher;

import android.util.Base64;

import util.crypto.api.CryptoException;
import util.crypto.api.ErrorKind;

/**
 * The codec of {@code util.auth.KeyExchangeRequest}: the keys and fields it sends and reads go as
 * Base64 text. No file shows the cipher that opens the server's answer with the agreed secret, or
 * the key wrap of the keys inside it, so {@link #decrypt} and {@link #unwrap} refuse, and the
 * request reports the exchange as failed. Written from its caller.
 */
public final class CipherUtil {
    public static final CipherUtil INSTANCE = new CipherUtil();

    private CipherUtil() {
    }

    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public byte[] decrypt(byte[] secret, byte[] data) throws CryptoException {
        throw new CryptoException(ErrorKind.DECRYPTION, "no cipher for the key exchange's answer");
    }

    public byte[] unwrap(byte[] wrapped) throws CryptoException {
        throw new CryptoException(ErrorKind.KEY, "no key wrap for the key exchange's keys");
    }
}
