package util.bytes3;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes values of the serialized form to a stream: the tag byte (when asked for), the content's length
 * (as {@link BitMath#roundUp} counts it) and the content. Written from its caller ({@link ByteString}).
 */
public class ByteWriter {
    private final OutputStream out;

    public ByteWriter(OutputStream out) {
        this.out = out;
    }

    void writeBytes(boolean withTag, int tag, byte[] content) throws IOException {
        if (withTag) {
            out.write(tag);
        }
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int size = BitMath.roundUp(length) - 1;
            out.write(0x80 | size);
            for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
                out.write(length >>> shift);
            }
        }
        out.write(content);
    }
}
