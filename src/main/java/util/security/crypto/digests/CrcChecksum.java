package util.security.crypto.digests;

/** SHA-1 (see BcDigest). */
public class CrcChecksum extends BcDigest {
    public CrcChecksum() {
        super(new org.bouncycastle.crypto.digests.SHA1Digest());
    }
}
