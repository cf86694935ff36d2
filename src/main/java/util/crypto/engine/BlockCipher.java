/*
 * Contract for a block transform: init sets direction and parameters, then processBlock writes one
 * block from data into out.
 */
package util.crypto.engine;

public interface BlockCipher {
    void init(boolean forEncryption, CipherParameters parameters) throws IllegalArgumentException;

    int getBlockSize();

    int processBlock(byte[] data, int dataOff, byte[] out, int outOff) throws CharMixer, IllegalStateException;

    void reset();
}
