/*
 * Rewrites the 24-bit offset of each 4-byte little-endian ARM BL instruction (top byte 0xEB)
 * between relative and absolute form by adding or subtracting its stream position, which pos
 * carries across calls.
 */
package app.codec.branch;

public final class ArmBranchConverter implements BranchConverter {

    private final boolean encoding;

    private int pos;

    public ArmBranchConverter(boolean encoding, int pos) {
        this.encoding = encoding;
        // The ARM program counter reads 8 bytes ahead of the instruction.
        this.pos = pos + 8;
    }

    @Override
    public int filter(byte[] bs, int off, int len) {
        int i = off;
        int limit = off + len - 4;

        for (; i <= limit; i += 4) {
            if ((bs[i + 3] & 0xFF) == 0xEB) {
                int src = ((bs[i + 2] & 0xFF) << 16) | ((bs[i + 1] & 0xFF) << 8) | (bs[i] & 0xFF);
                src <<= 2;

                int dest;
                if (encoding) {
                    dest = src + (pos + i - off);
                } else {
                    dest = src - (pos + i - off);
                }
                dest >>>= 2;

                bs[i + 2] = (byte) (dest >>> 16);
                bs[i + 1] = (byte) (dest >>> 8);
                bs[i + 0] = (byte) dest;
            }
        }

        // These are the bytes examined; up to 3 trailing bytes are left for the next call, and pos
        // advances by exactly this count.
        int filtered = i - off;
        pos += filtered;
        return filtered;
    }
}
