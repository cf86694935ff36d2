package util.security.crypto.digests;

/** SHAKE of the given strength (see BcDigest). */
public class ChannelController extends BcDigest {
    public ChannelController(int bitLength) {
        super(new org.bouncycastle.crypto.digests.SHAKEDigest(bitLength));
    }
}
