package util.security.crypto.digests;

/** SHA-512 (see BcDigest). */
public class Defaults extends BcDigest {
    public Defaults() {
        super(new org.bouncycastle.crypto.digests.SHA512Digest());
    }
}
