/*
 * Contract for a cipher set up with a direction and parameters, then run over a byte range in one
 * doFinal call.
 */
package util.crypto.engine;

public interface AeadCipher {
    void init(boolean forEncryption, CipherParameters param);

    byte[] doFinal(byte[] data, int dataOff, int len) throws InvalidCipherException;

    int getIvSize();


    int getKeySize();
}
