package util.secure.mac;

import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import util.secure.digest.Deflater;
import util.crypto5.InputBuffer;

/**
 * HMAC over a digest: init with the key, update with the data, finish writes the MAC.
 */
public final class CipherStream {
    private final Deflater digest;
    private Mac mac;

    public CipherStream(Deflater digest) {
        this.digest = digest;
    }

    public void init(InputBuffer key) {
        String algorithm = "Hmac" + digest.getAlgorithmName();
        try {
            mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(), algorithm));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public void update(byte[] in, int off, int len) {
        mac.update(in, off, len);
    }

    /** The size of the MAC, once init has set the key. */
    public int getMacSize() {
        return mac.getMacLength();
    }

    public int finish(byte[] out, int off) {
        byte[] result = mac.doFinal();
        System.arraycopy(result, 0, out, off, result.length);
        return result.length;
    }
}
