package util.bytes;

import codec.HexXorCodec;

import java.nio.charset.StandardCharsets;

/**
 * Byte array helpers: hexadecimal and UTF-8 text to bytes and back, checks.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Upper-case hexadecimal text of the bytes. */
    public static String toHex(byte[] bytes) {
        return HexXorCodec.toHex(bytes);
    }

    /** The bytes of hexadecimal text. */
    public static byte[] fromHex(String hex) {
        return HexXorCodec.fromHex(hex);
    }

    /** The UTF-8 bytes of the text. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A copy of the array (null for null), so that later changes to either are not seen in the other. */
    public static String[] copy(String[] values) {
        return values == null ? null : values.clone();
    }

    /** Refuses a missing array with a NullPointerException. */
    public static void checkNotNull(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
    }
}
