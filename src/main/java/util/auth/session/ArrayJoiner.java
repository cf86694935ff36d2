package util.auth.session;

import java.io.ByteArrayOutputStream;

/**
 * Joins tags and values into BER-TLV bytes (tag, length, value) and concatenates byte arrays.
 */
public final class ArrayJoiner {

    private ArrayJoiner() {
    }

    /** One TLV: the tag, the length of the value in BER form, then the value. */
    public static byte[] join(byte[] tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, tag, value);
        return out.toByteArray();
    }

    /** The TLVs of each tag and value in turn; entries whose tag is null are left out. */
    public static byte[] join(byte[][] tags, byte[][] values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < tags.length; i++) {
            if (tags[i] != null) {
                write(out, tags[i], values[i]);
            }
        }
        return out.toByteArray();
    }

    /** The TLVs of each tag and value pair in turn; entries whose tag is null are left out. */
    public static byte[] joinPairs(byte[][] tags, byte[][] values) {
        return join(tags, values);
    }

    /** The bytes of first followed by those of second; null counts as empty. */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] a = first != null ? first : new byte[0];
        byte[] b = second != null ? second : new byte[0];
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static void write(ByteArrayOutputStream out, byte[] tag, byte[] value) {
        byte[] v = value != null ? value : new byte[0];
        out.write(tag, 0, tag.length);
        int length = v.length;
        if (length < 0x80) {
            out.write(length);
        } else if (length <= 0xFF) {
            out.write(0x81);
            out.write(length);
        } else if (length <= 0xFFFF) {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length);
        } else {
            out.write(0x83);
            out.write(length >> 16);
            out.write(length >> 8);
            out.write(length);
        }
        out.write(v, 0, length);
    }
}
