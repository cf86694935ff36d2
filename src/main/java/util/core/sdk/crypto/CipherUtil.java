package util.core.sdk.crypto;

/**
 * The SDK's decryption of the values it is handed, written from its caller ({@code util.enrollment2.EnrollmentManager2},
 * which decrypts each text value of a request before sending it). No file shows the key or the cipher, so nothing
 * can be decrypted: {@link #decrypt} fails, and the request is not sent.
 */
public final class CipherUtil {
    public static final CipherUtil instance = new CipherUtil();

    private CipherUtil() {
    }

    public byte[] decrypt(byte[] data) {
        throw new IllegalStateException("no decryption key");
    }
}
