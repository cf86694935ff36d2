package util.security.crypto.digests;

/** SHA-3 of the given size (see BcDigest). */
public class SizedChecksum extends BcDigest {
    public SizedChecksum(int bitLength) {
        super(new org.bouncycastle.crypto.digests.SHA3Digest(bitLength));
    }
}
