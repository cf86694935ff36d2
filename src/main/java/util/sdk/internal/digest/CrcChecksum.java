package util.sdk.internal.digest;

import java.util.zip.CRC32;

import util.crypto.engine.Checksum;

/**
 * CRC-32 of the data given, as a four byte big-endian digest.
 */
public class CrcChecksum implements Checksum {

    private final CRC32 crc = new CRC32();

    @Override
    public void update(byte[] in, int inOff, int len) {
        crc.update(in, inOff, len);
    }

    @Override
    public int getDigestSize() {
        return 4;
    }

    @Override
    public void writeByte(byte in) {
        crc.update(in);
    }

    @Override
    public String getAlgorithmName() {
        return "CRC32";
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        long value = crc.getValue();
        out[outOff] = (byte) (value >>> 24);
        out[outOff + 1] = (byte) (value >>> 16);
        out[outOff + 2] = (byte) (value >>> 8);
        out[outOff + 3] = (byte) value;
        reset();
        return 4;
    }

    @Override
    public void reset() {
        crc.reset();
    }
}
