/*
 * Converts PowerPC branch-and-link instructions between relative and absolute targets, reading
 * big-endian 4-byte words and carrying the stream position in pos across calls.
 */
package app.codec.branch;

public final class PowerPcBranchConverter implements BranchConverter {

    private final boolean encoding;

    private int pos;

    public PowerPcBranchConverter(boolean encoding, int pos) {
        this.encoding = encoding;
        this.pos = pos;
    }

    @Override
    public int filter(byte[] bs, int off, int len) {
        int i = off;
        int limit = off + len - 4;

        for (; i <= limit; i += 4) {
            // Matches primary opcode 18 (0x48 in the top six bits) with AA = 0 and LK = 1 in the
            // two low bits.
            if ((bs[i] & 0xFC) == 0x48 && (bs[i + 3] & 0x03) == 0x01) {
                // The 26-bit field already counts bytes, so no shift is needed, and & 0xFC drops
                // the AA and LK bits.
                int src = ((bs[i] & 0x03) << 24)
                        | ((bs[i + 1] & 0xFF) << 16)
                        | ((bs[i + 2] & 0xFF) << 8)
                        | (bs[i + 3] & 0xFC);
                int dest;
                if (encoding) {
                    dest = src + (pos + i - off);
                } else {
                    dest = src - (pos + i - off);
                }
                bs[i + 0] = (byte) (0x48 | ((dest >>> 24) & 0x03));
                bs[i + 1] = (byte) (dest >>> 16);
                bs[i + 2] = (byte) (dest >>> 8);
                // Keeps the AA and LK bits, then ORs in the low byte of dest.
                bs[i + 3] &= 0x03;
                bs[i + 3] |= dest;
            }
        }

        int filtered = i - off;
        pos += filtered;
        return filtered;
    }
}
