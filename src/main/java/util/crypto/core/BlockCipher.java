package util.crypto.core;

import util.crypto4.KeyWrapper;

/**
 * The keyed primitive that {@code util.cipher.CipherReader} generates its output from, block by block: keyed
 * once, then fed input and asked for a block. Written from that caller, with the members it calls; no file
 * implements it.
 */
public interface BlockCipher {
    void init(KeyWrapper key);

    int getBlockSize();

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);
}
