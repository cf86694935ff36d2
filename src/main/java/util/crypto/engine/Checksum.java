/*
 * Contract for an incremental digest: bytes go in through update or writeByte, and doFinal writes
 * the result into a caller buffer.
 */
package util.crypto.engine;

public interface Checksum {
    void update(byte[] in, int inOff, int len);
    int getDigestSize();
    void writeByte(byte in);
    String getAlgorithmName();
    int doFinal(byte[] out, int outOff);
    void reset();
}
