package util.h.xy.df;

import java.io.ByteArrayOutputStream;

/**
 * An ASN.1 value in its primitive form, which knows its DER encoding (tag, definite length, contents); the
 * parser reads DER bytes back into primitives.
 */
public abstract class Asn1Primitive extends Asn1Encodable {

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return this;
    }

    /** The identifier octet of this value. */
    abstract int tag();

    /** The contents octets of this value. */
    abstract byte[] contents();

    /** The whole DER encoding: tag, length, contents. */
    final byte[] encode() {
        byte[] body = contents();
        ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 6);
        out.write(tag());
        writeLength(out, body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    static void writeLength(ByteArrayOutputStream out, int length) {
        if (length < 0x80) {
            out.write(length);
            return;
        }
        int size = 1;
        for (int rest = length >>> 8; rest != 0; rest >>>= 8) {
            size++;
        }
        out.write(0x80 | size);
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }

    /** Reads one DER value that fills all of the given bytes. */
    public static Asn1Primitive fromByteArray(byte[] data) {
        int[] position = {0};
        Asn1Primitive value = read(data, position);
        if (position[0] != data.length) {
            throw new IllegalArgumentException("extra data after DER value");
        }
        return value;
    }

    /** Reads the DER value that starts at position[0], and moves position[0] past it. */
    static Asn1Primitive read(byte[] data, int[] position) {
        int at = position[0];
        if (at + 2 > data.length) {
            throw new IllegalArgumentException("truncated DER value");
        }
        int tag = data[at++] & 0xFF;
        if ((tag & 0x1F) == 0x1F) {
            throw new IllegalArgumentException("high tag numbers are not supported");
        }
        int length = data[at++] & 0xFF;
        if (length > 0x80) {
            int size = length & 0x7F;
            if (size > 3 || at + size > data.length) {
                throw new IllegalArgumentException("bad DER length");
            }
            length = 0;
            for (int i = 0; i < size; i++) {
                length = (length << 8) | (data[at++] & 0xFF);
            }
        } else if (length == 0x80) {
            throw new IllegalArgumentException("indefinite length is not DER");
        }
        if (at + length > data.length) {
            throw new IllegalArgumentException("truncated DER value");
        }
        byte[] body = new byte[length];
        System.arraycopy(data, at, body, 0, length);
        position[0] = at + length;
        if (tag == 0x30) {
            Asn1EncodableVector elements = new Asn1EncodableVector();
            int[] inner = {0};
            while (inner[0] < body.length) {
                elements.c(read(body, inner));
            }
            return new DerSequence(elements);
        }
        if (tag == 0x03 && body.length > 0) {
            return new PublicKeyBits(body);
        }
        return new RawValue(tag, body);
    }

    /** A value this package has no own type for, kept as its tag and contents. */
    public static final class RawValue extends Asn1Primitive {
        private final int tag;
        private final byte[] body;

        RawValue(int tag, byte[] body) {
            this.tag = tag;
            this.body = body;
        }

        @Override
        int tag() {
            return tag;
        }

        @Override
        byte[] contents() {
            return body.clone();
        }
    }
}
