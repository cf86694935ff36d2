/*
 * Converts SPARC CALL instructions between relative and absolute targets, only for displacements
 * whose upper bits are all zeros or all ones, and carries pos across calls.
 */
package app.codec.branch;

public final class SparcBranchConverter implements BranchConverter {

    private final boolean encoding;

    private int pos;

    public SparcBranchConverter(boolean encoding, int pos) {
        this.encoding = encoding;
        this.pos = pos;
    }

    @Override
    public int filter(byte[] bs, int off, int len) {
        int i = off;
        int limit = off + len - 4;

        for (; i <= limit; i += 4) {
            // 0x40 followed by 00, or 0x7F followed by 11, marks a CALL whose word displacement
            // fits a signed 23-bit range.
            if ((bs[i] == 0x40 && (bs[i + 1] & 0xC0) == 0x00)
                    || (bs[i] == 0x7F && (bs[i + 1] & 0xC0) == 0xC0)) {
                int src = ((bs[i] & 0xFF) << 24)
                        | ((bs[i + 1] & 0xFF) << 16)
                        | ((bs[i + 2] & 0xFF) << 8)
                        | (bs[i + 3] & 0xFF);
                // The shift drops the two opcode bits and turns the word displacement into bytes.
                src <<= 2;

                int dest;
                if (encoding) {
                    dest = src + (pos + i - off);
                } else {
                    dest = src - (pos + i - off);
                }
                dest >>>= 2;
                // Copies bit 22 into bits 22 to 29 and sets 0x40000000, so the result matches the
                // pattern tested above again; for example, dest 0x00400000 becomes 0x7FC00000.
                dest = ((0 - ((dest >>> 22) & 1)) << 22) & 0x3FFFFFFF | (dest & 0x3FFFFF) | 0x40000000;
                bs[i] = (byte) (dest >>> 24);
                bs[i + 1] = (byte) (dest >>> 16);
                bs[i + 2] = (byte) (dest >>> 8);
                bs[i + 3] = (byte) dest;
            }
        }

        int filtered = i - off;
        pos += filtered;
        return filtered;
    }
}
