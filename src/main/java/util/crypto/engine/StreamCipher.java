/*
 * Contract for a cipher set up once with parameters but no direction flag, then fed single bytes
 * or byte ranges; the range calls may throw the unchecked CharMixer.
 */
package util.crypto.engine;

public interface StreamCipher {
    void init(CipherParameters parameters) throws IllegalArgumentException;

    void processByte(byte data) throws IllegalStateException;

    int getOutputSize();

    int processBytes(byte[] data, int dataOff) throws CharMixer, IllegalStateException;

    void processBytes(byte[] data, int dataOff, int len) throws CharMixer, IllegalStateException;
}
