package util.security.crypto.digests;

import org.bouncycastle.crypto.Digest;

import util.crypto.engine.Checksum;

/**
 * The digests of util.registry.ProviderRegistry, handed on to Bouncy Castle's. Which algorithm each of
 * them is no file names: they are taken from the registry's order (MD5, SHA-1, SHA-2, SHA-3, SHAKE).
 */
abstract class BcDigest implements Checksum {
    private final Digest digest;

    BcDigest(Digest digest) {
        this.digest = digest;
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        digest.update(in, inOff, len);
    }

    @Override
    public int getDigestSize() {
        return digest.getDigestSize();
    }

    @Override
    public void writeByte(byte in) {
        digest.update(in);
    }

    @Override
    public String getAlgorithmName() {
        return digest.getAlgorithmName();
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        return digest.doFinal(out, outOff);
    }

    @Override
    public void reset() {
        digest.reset();
    }
}
