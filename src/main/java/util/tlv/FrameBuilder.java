package util.tlv;

import util.auth.session.ArrayJoiner;
import util.bytes.ByteUtils;

/**
 * Frame renderer that assembles:
 *   [first data byte] || [first header byte >> 3] || [payload]
 */
public class FrameBuilder {
    private byte[] data;
    private byte[] header;
    private byte[] payload;

    private static final String EMPTY = "";

    public FrameBuilder() { }

    /** @param d Data byte array; null becomes an empty array. */
    public void setData(final byte[] d) {
        if (d != null) {
            data = d.clone();
        } else {
            data = new byte[0];
        }
    }

    /** @return first data byte, unchanged. */
    public byte firstDataByte() {
        return data[0];
    }

    /** @param h header byte array */
    public void setHeader(final byte[] h) {
        if (h != null) {
            this.header = h.clone();
        } else {
            this.header = new byte[0];
        }
    }

    /** @return first header byte shifted right by 3 */
    public byte firstHeaderByte() {
        // first byte of header, mapped 0..255 -> 0..31
        final int v = this.header[0] & 0xFF;
        ByteUtils.process(this.header);
        return (byte) (v >> 3);
    }

    public byte[] encodeFrame(final byte tag) {
        byte[] out;
        if (payload == null) {
            out = new byte[0];
        } else if (payload.length > 0) {
            final int payloadLen = payload.length + 2;
            final byte[] b = new byte[payloadLen]; // 1 for data byte, 1 for header byte
            b[0] = firstDataByte();
            b[1] = firstHeaderByte();
            System.arraycopy(payload, 0, b, 2, payloadLen - 2);

            out = new byte[0];
            out = ArrayJoiner.concat(out, b);
        } else {
            out = new byte[0];
        }

        return out;
    }

    /** @param b payload bytes. */
    public void setPayload(final byte[] b) {
        if (b != null) {
            this.payload = b.clone();
        } else {
            this.payload = new byte[1];
        }
    }

    /** @return Copy of payload bytes. */
    public byte[] getPayload() {
        return payload.clone();
    }
}
