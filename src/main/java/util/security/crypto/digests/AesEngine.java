package util.security.crypto.digests;

/** SHA-256 (see BcDigest). */
public class AesEngine extends BcDigest {
    public AesEngine() {
        super(new org.bouncycastle.crypto.digests.SHA256Digest());
    }
}
