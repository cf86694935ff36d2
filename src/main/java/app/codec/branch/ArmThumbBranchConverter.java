/*
 * Converts Thumb BL instruction pairs between relative and absolute targets, scanning in 2-byte
 * steps and carrying the stream position in pos across calls.
 */
package app.codec.branch;

public final class ArmThumbBranchConverter implements BranchConverter {

    private final boolean encoding;

    private int pos;

    public ArmThumbBranchConverter(boolean encoding, int pos) {
        this.encoding = encoding;
        // Thumb reads the program counter 4 bytes ahead of the instruction.
        this.pos = pos + 4;
    }

    @Override
    public int filter(byte[] bs, int off, int len) {
        int i = off;
        int limit = off + len - 4;

        for (; i <= limit; i += 2) {
            if ((bs[i + 1] & 0xF8) == 0xF0
                    && (bs[i + 3] & 0xF8) == 0xF8) {
                // Joins the 11-bit high and low halves into a 22-bit halfword offset; the shift
                // below turns it into bytes, and dest >>>= 1 converts it back.
                int src = ((bs[i + 1] & 0x07) << 19)
                        | ((bs[i + 0] & 0xFF) << 11)
                        | ((bs[i + 3] & 0x07) << 8)
                        | (bs[i + 2] & 0xFF);

                src <<= 1;

                int dest;
                if (encoding) {
                    dest = src + (pos + i - off);
                } else {
                    dest = src - (pos + i - off);
                }
                dest >>>= 1;

                bs[i + 1] = (byte) (0xF0 | ((dest >>> 19) & 0x07));
                bs[i + 0] = (byte) (dest >>> 11);
                bs[i + 3] = (byte) (0xF8 | ((dest >>> 8) & 0x07));
                bs[i + 2] = (byte) dest;
                // Together with the loop step, this skips the whole 4-byte pair, so its second
                // halfword is not scanned as a new first half.
                i += 2;
            }
        }

        int filtered = i - off;
        pos += filtered;
        return filtered;
    }
}
