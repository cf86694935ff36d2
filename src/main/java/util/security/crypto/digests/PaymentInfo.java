package util.security.crypto.digests;

/** SHA-384 (see BcDigest). */
public class PaymentInfo extends BcDigest {
    public PaymentInfo() {
        super(new org.bouncycastle.crypto.digests.SHA384Digest());
    }
}
