/*
 * Contract for an engine set up by init, then run over buffer ranges with processBlock or over
 * single bytes with transform.
 */
package util.crypto.engine;

public interface CipherEngine {
    void init(boolean forEncryption, CipherParameters param) throws IllegalArgumentException;

    int processBlock(byte[] inBuf, int inOff, int len, byte[] outBuf, int outOff) throws CharMixer;

    byte transform(byte in);

    void reset();
}
