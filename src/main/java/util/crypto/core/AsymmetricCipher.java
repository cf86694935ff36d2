package util.crypto.core;

import util.crypto.ciphers.CipherDataException;
import util.crypto.engine.CipherParameters;

/**
 * An asymmetric block cipher (written from util.bytes2.RsaEncryptor and the classes it builds): set up for
 * one direction with its key, then each block processed whole.
 */
public interface AsymmetricCipher {
    void init(boolean forEncryption, CipherParameters parameters);

    /** The largest input block, in bytes. */
    int getInputBlockSize();

    /** The size of an output block, in bytes. */
    int getOutputBlockSize();

    byte[] processBlock(byte[] in, int inOff, int len) throws CipherDataException;
}
