package util.secure.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest: update feeds bytes, finish writes the digest and starts over.
 */
public class Inflater {
    private final MessageDigest digest;

    public Inflater() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAlgorithmName() {
        return "SHA256";
    }

    public int getSize() {
        return digest.getDigestLength();
    }

    public void update(byte[] in, int off, int len) {
        digest.update(in, off, len);
    }

    public int finish(byte[] out, int off) {
        byte[] result = digest.digest();
        System.arraycopy(result, 0, out, off, result.length);
        return result.length;
    }
}
