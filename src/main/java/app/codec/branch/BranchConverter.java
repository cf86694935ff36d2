package app.codec.branch;

/**
 * Converts the relative branch targets of one processor's machine code in place, so that the code
 * compresses better (encoding) or is restored (decoding).
 */
public interface BranchConverter {

    /**
     * Converts the instructions in bs[off, off + len) and returns how many bytes were processed.
     */
    int filter(byte[] bs, int off, int len);
}
