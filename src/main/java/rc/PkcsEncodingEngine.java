package rc;

import java.security.SecureRandom;

import util.crypto.ciphers.CipherDataException;
import util.crypto.core.AsymmetricCipher;
import util.crypto.engine.CipherParameters;
import util.crypto.params.RandomParameters;
import util.secure.digest.Inflater;

/**
 * OAEP padding over an asymmetric cipher (written from util.bytes2.RsaEncryptor, which passes an RSA engine and
 * a digest and only encrypts): an empty label, MGF1 over the same digest. Only encryption is written; no caller
 * decrypts through it.
 */
public class PkcsEncodingEngine implements AsymmetricCipher {
    private final AsymmetricCipher engine;
    private final Inflater digest;
    private SecureRandom random;
    private boolean forEncryption;

    public PkcsEncodingEngine(AsymmetricCipher engine, Inflater digest) {
        this.engine = engine;
        this.digest = digest;
    }

    @Override
    public void init(boolean forEncryption, CipherParameters parameters) {
        this.forEncryption = forEncryption;
        this.random = parameters instanceof RandomParameters
                ? ((RandomParameters) parameters).getRandom() : new SecureRandom();
        engine.init(forEncryption, parameters);
    }

    @Override
    public int getInputBlockSize() {
        return engine.getInputBlockSize() - 1 - 2 * digest.getSize();
    }

    @Override
    public int getOutputBlockSize() {
        return engine.getOutputBlockSize();
    }

    @Override
    public byte[] processBlock(byte[] in, int inOff, int len) throws CipherDataException {
        if (!forEncryption) {
            throw new UnsupportedOperationException("decryption is not written");
        }
        int hLen = digest.getSize();
        int blockLen = engine.getInputBlockSize();
        if (len > blockLen - 1 - 2 * hLen) {
            throw new CipherDataException("input data too long", null);
        }
        // DB = lHash || PS || 0x01 || M, behind a seed of hLen bytes
        byte[] block = new byte[blockLen];
        byte[] emptyHash = new byte[hLen];
        digest.finish(emptyHash, 0);
        System.arraycopy(emptyHash, 0, block, hLen, hLen);
        block[blockLen - len - 1] = 0x01;
        System.arraycopy(in, inOff, block, blockLen - len, len);
        byte[] seed = new byte[hLen];
        random.nextBytes(seed);
        xorMask(block, hLen, blockLen - hLen, seed, 0, hLen);
        System.arraycopy(seed, 0, block, 0, hLen);
        xorMask(block, 0, hLen, block, hLen, blockLen - hLen);
        return engine.processBlock(block, 0, blockLen);
    }

    /** XORs MGF1(mask source) into target[off, off + len). */
    private void xorMask(byte[] target, int off, int len, byte[] source, int srcOff, int srcLen) {
        int hLen = digest.getSize();
        byte[] hash = new byte[hLen];
        byte[] counter = new byte[4];
        for (int done = 0, count = 0; done < len; count++) {
            counter[0] = (byte) (count >>> 24);
            counter[1] = (byte) (count >>> 16);
            counter[2] = (byte) (count >>> 8);
            counter[3] = (byte) count;
            digest.update(source, srcOff, srcLen);
            digest.update(counter, 0, 4);
            digest.finish(hash, 0);
            for (int i = 0; i < hLen && done < len; i++, done++) {
                target[off + done] ^= hash[i];
            }
        }
    }
}
