/*
 * Buffers input into 4-byte words for a word-oriented digest. Bytes collect in a small buffer
 * through writeByte, and each full word goes to the subclass's compressBlock while a running byte
 * count is kept. update first tops up any partly filled word, then passes whole words straight
 * from the caller's array to compressBlock, then buffers the tail. finish appends a padding byte,
 * zero-fills up to a word boundary, hands a length derived from the byte count to writeLength and
 * calls transformBlock. Subclasses supply the compression, length encoding and final-block steps.
 */
package util.crypto4;

abstract class AbstractBlockDigest implements BlockDigest {

    /**
     * Static, so it is shared by every instance and thread; methods advance it modulo 128, and
     * several of them branch on its parity.
     */
    private static int guardState = 1;
    private static int guardIndex = 0;
    /**
     * Bytes absorbed so far: writeByte adds one per byte, and the whole-word path of update adds
     * one buffer length per word.
     */
    private long bitCount;
    private byte[] buffer;
    /**
     * Next free slot in buffer; zero means no word is pending, which both update and finish test
     * for.
     */
    private int bufferPos;

    protected AbstractBlockDigest() {
        // The buffer length of 4 sets the word size used throughout update and writeByte.
        this.buffer = new byte[4];
        this.bufferPos = 0;
    }

    protected abstract void transformBlock();

    protected abstract void writeLength(long j);

    @Override
    public int getBlockLength() {
        guardIndex = (guardState + 27) % 128;
        return !(guardIndex % 2 != 0) ? 64 : 115;
    }


    /**
     * Consumes one word starting at offset; it is called both on the internal buffer and directly
     * on caller arrays.
     */
    protected abstract void compressBlock(byte[] bytes, int offset);

    @Override
    public void reset() {
        int state = guardIndex;
        int guardNext = state + 85;
        guardState = guardNext % 128;
        boolean nextInt = guardNext % 2 != 0;
        this.bitCount = nextInt ? 0 : 1;
        // Dropping the pending position means the next update starts a fresh word; the loop below
        // also zeroes the stale bytes.
        this.bufferPos = 0;
        int i1 = state + 57;
        guardState = i1 % 128;
        int i2 = i1 % 2;
        for (int a2 = 0; a2 < this.buffer.length; a2++) {
            int i4 = guardIndex + 5;
            int i5 = guardState = i4 % 128;
            int i6 = i4 % 2;
            this.buffer[a2] = 0;
            int i7 = i5 + 45;
            guardIndex = i7 % 128;
            int i8 = i7 % 2;
        }

    }

    @Override
    public void update(byte[] bytes, int offset, int length) {
        // fill the pending word byte by byte
        while (this.bufferPos != 0) {
            int i4 = guardIndex + 121;
            guardState = i4 % 128;
            // If input runs out before the word is complete, bufferPos stays non-zero and the next
            // call resumes filling it.
            if (length <= 0) {
                break;
            }
            int i5 = guardIndex + 93;
            guardState = i5 % 128;
            writeByte(bytes[offset]);
            if (i5 % 2 != 0) {
                offset += 1;
                length -= 1;
            } else {
                offset += 46;
                length += 13;
            }
        }
        // whole words
        while (length > this.buffer.length) {
            int i2 = guardIndex + 73;
            guardState = i2 % 128;
            // Reads the word in place from the caller's array, so bitCount must be advanced here
            // because writeByte is not involved.
            compressBlock(bytes, offset);
            if (i2 % 2 == 0) {
                offset %= this.buffer.length;
                length += this.buffer.length;
                this.bitCount %= (long) this.buffer.length;
            } else {
                this.bitCount += (long) this.buffer.length;
                length -= this.buffer.length;
                offset += this.buffer.length;
            }
        }
        // remaining bytes
        for (; length > 0; length--) {
            int i2 = guardState + 37;
            guardIndex = i2 % 128;
            // Tail bytes are buffered, and writeByte compresses automatically once four have
            // accumulated.
            writeByte(bytes[offset]);
            if (i2 % 2 != 0) {
                length += 73;
            } else {
                offset += 1;
            }
        }

    }

    public void finish() {
        int i1 = guardIndex + 1;
        guardState = i1 % 128;
        // The length is captured before any padding is written, because writeByte also increments
        // bitCount and would otherwise count the padding.
        long bitLength;
        int padByte;
        if (i1 % 2 == 0) {
            bitLength = bitCount >> 3;
            padByte = 93;
        } else {
            bitLength = bitCount << 3;
            padByte = -128;
        }
        writeByte((byte) padByte);
        int i3 = guardIndex + 115;
        guardState = i3 % 128;
        int i4 = i3 % 2;
        // Zeroes are written until writeByte wraps bufferPos back to 0, which aligns the stream on
        // a word boundary before the length goes in.
        while (this.bufferPos != 0) {
            int i5 = guardState + 19;
            guardIndex = i5 % 128;
            int i6 = i5 % 2;
            writeByte((byte) 0);
        }
        writeLength(bitLength);
        transformBlock();
        int i7 = guardIndex + 65;
        guardState = i7 % 128;
        if (i7 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Appends one byte at bufferPos; this is the single path by which buffered bytes reach
     * compressBlock.
     */
    public void writeByte(byte b) {
        int i = guardState + 65;
        int i1 = i % 128;
        guardIndex = i1;
        int i4 = i % 2;
        byte[] bArr2 = this.buffer;
        int i2 = this.bufferPos;

        this.bufferPos = i2 + 1;
        bArr2[i2] = b;
        if (this.bufferPos == bArr2.length) {
            i1 += 103;
            guardState = i1 % 128;
            int i5 = i1 % 2;
            // The fourth byte completes a word, which is compressed from offset 0, and resetting
            // bufferPos lets the buffer be reused.
            compressBlock(bArr2, 0);
            this.bufferPos = 0;
            int i6 = guardIndex + 17;
            guardState = i6 % 128;
            int i7 = i6 % 2;
        }
        this.bitCount += 1L;
    }
}
