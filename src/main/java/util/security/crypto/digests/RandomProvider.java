package util.security.crypto.digests;

/** SHA-224 (see BcDigest). */
public class RandomProvider extends BcDigest {
    public RandomProvider() {
        super(new org.bouncycastle.crypto.digests.SHA224Digest());
    }
}
