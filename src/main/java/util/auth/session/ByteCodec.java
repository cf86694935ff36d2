package util.auth.session;

import android.util.Base64;

import codec.HexXorCodec;

/**
 * Turns bytes into text and back: Base64 for stored values, hex for printing.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** The bytes of a key stored as text (Base64, as the other stored values). */
    public static byte[] decodeKey(String text) {
        return decode(text);
    }

    public static String toHex(byte[] data) {
        return HexXorCodec.toHex(data);
    }
}
