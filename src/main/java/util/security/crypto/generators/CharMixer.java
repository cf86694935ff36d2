package util.security.crypto.generators;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.crypto.engine.CipherParameters;
import util.crypto.engine.Checksum;
import util.security.crypto.params.KeyParameter;

/**
 * A key derivation from a password, a salt and an iteration count (written from app.crypto3.CryptoUtil,
 * which asks it for a key of a given size): PBKDF2 (PKCS #5 v2) with the HMAC of the digest it is given.
 * Which derivation it is, no file names; PBKDF2 is the one these three inputs make (a judgement call).
 */
public class CharMixer {
    private final Checksum digest;
    private byte[] password;
    private byte[] salt;
    private int iterations;

    public CharMixer(Checksum digest) {
        this.digest = digest;
    }

    public void init(byte[] password, byte[] salt, int iterations) {
        this.password = password.clone();
        this.salt = salt.clone();
        this.iterations = iterations;
    }

    /** The derived key of keySize bits. */
    public CipherParameters getResult(int keySize) {
        int length = keySize / 8;
        try {
            Mac mac = Mac.getInstance("Hmac" + digest.getAlgorithmName().replace("-", ""));
            mac.init(new SecretKeySpec(password, mac.getAlgorithm()));
            int hLen = mac.getMacLength();
            byte[] out = new byte[length];
            for (int block = 1, done = 0; done < length; block++) {
                mac.update(salt);
                mac.update(new byte[] {(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
                byte[] u = mac.doFinal();
                byte[] t = u.clone();
                for (int i = 1; i < iterations; i++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < hLen; j++) {
                        t[j] ^= u[j];
                    }
                }
                int n = Math.min(hLen, length - done);
                System.arraycopy(t, 0, out, done, n);
                done += n;
            }
            return new KeyParameter(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
