package util.security.crypto.digests;

/** MD5 (see BcDigest). */
public class ConfigData extends BcDigest {
    public ConfigData() {
        super(new org.bouncycastle.crypto.digests.MD5Digest());
    }
}
