/*
 * Static helpers for byte arrays: packing longs and ints, hex encoding and parsing, widening bytes
 * to chars, and zeroing arrays or collections of arrays. The static initializer first sets seedKey
 * and then builds the hex digit table through decodeLiteral, which reads that seed, so the two
 * steps must stay in that order. decodeLiteral runs under CharPermuter.lock because its loop
 * counters are static fields of CharPermuter that other callers share.
 */
package util.support;

import android.graphics.Color;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;

import crypto2.CharPermuter;

@SuppressWarnings("unused")
public final class ByteUtils {

    @SuppressWarnings("unused")
    public static long seedKey;

    private static final char[] HEX_CHARS;

    static {
        initKey();
        // bytesToHex indexes this table with nibbles 0 to 15, so it needs at least sixteen
        // entries.
        HEX_CHARS = decodeLiteral("", KeyEvent.normalizeMetaState(0)).intern().toCharArray();
    }

    public static byte[] longToBytes(long x) {
        // ByteBuffer is big-endian by default, so 1L becomes {0,0,0,0,0,0,0,1}.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);
        return buffer.array();
    }

    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // More than eight input bytes overflow the buffer. Fewer than eight leave getLong too
        // little to read after flip, and it throws.
        buffer.put(bytes);
        ((Buffer) buffer).flip();
        return buffer.getLong();
    }

    public static byte[] fourByteKey(int secret) {
        // Packing is little-endian: 0x01020304 gives {0x04,0x03,0x02,0x01}.
        return intToBytes(secret, new byte[4], 0);
    }

    private static byte[] intToBytes(int value, byte[] ret, int offset) {
        ret[0] = (byte) (value);
        ret[1] = (byte) (value >> 8);
        ret[2] = (byte) (value >> 16);
        ret[3] = (byte) (value >> 24);
        return ret;
    }

    public static String bytesToHex(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            return null;
        }
        // The offset is not applied; conversion always starts at index 0
        if (length > bytes.length) {
            int tm = ViewConfiguration.getTapTimeout() >> 16;
            throw new IllegalArgumentException(decodeLiteral("", tm).intern()
                    + bytes.length + decodeLiteral("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern()
                    + length);
        }
        char[] hex_chars = new char[length * 2];
        for (int i = 0; i < length; i++) {
            // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and both nibble
            // indexes are 15.
            int b = bytes[i] & 0xFF;
            hex_chars[2 * i] = HEX_CHARS[b >>> 4];
            hex_chars[2 * i + 1] = HEX_CHARS[b & 0x0F];
        }
        return new String(hex_chars);
    }

    public static void clearChars(@Nullable char[] chars) {
        if (chars != null && chars.length > 0) {
            java.util.Arrays.fill(chars, (char) 0);
        }
    }

    public static void clearBytes(@Nullable byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            java.util.Arrays.fill(bytes, (byte) 0);
        }
    }

    public static void zeroAll(@Nullable byte[][] arr) {
        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                // Zero all arrays for security
                clearBytes(arr[i]);
                // Null slots are allowed, since clearBytes skips them; each slot is cleared before
                // it is dropped.
                arr[i] = null;
            }
        }
    }

    public static void clearCollection(@Nullable Collection<byte[]> col) {
        if (col != null && !col.isEmpty()) {
            java.util.Iterator<byte[]> e = col.iterator();
            while (e.hasNext()) {
                byte[] b = e.next();
                ByteUtils.clearBytes(b);
            }
            col.clear();
        }
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) return null;
        // Odd lengths are rejected before the pattern check, so every accepted string maps to
        // whole bytes.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(decodeLiteral("",
                    View.MeasureSpec.getSize(0)).intern());
        }
        if (hex.matches(decodeLiteral("",
                Color.alpha(0)).intern())) {
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[chars.length / 2];
            for (int i = 0; i < bytes.length; i++) {
                // getNumericValue gives 10 to 15 for a to f in either case. "7f" gives 7*16+15 =
                // 127, and "ff" gives 255, which is stored as -1.
                bytes[i] = (byte) ((Character.getNumericValue(chars[i * 2]) * 16) + (Character.getNumericValue(chars[i * 2 + 1])));
            }
            return bytes;
        } else {
            float minVolume = AudioTrack.getMinVolume();
            throw new IllegalArgumentException(decodeLiteral("",
                    minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern());
        }
    }

    public static char[] toCharArray(byte[] data) {

        char[] ret = new char[data.length];
        for (int i = 0; i < ret.length; i++) {
            // The cast sign-extends, so 0x41 becomes 'A' but -1 becomes U+FFFF; a null array
            // throws.
            ret[i] = (char) data[i];
        }
        return ret;
    }

    public static String toHexString(byte[] data) {

        return data == null ? null : bytesToHex(data, 0, data.length);
    }


    private static String decodeLiteral(String input, int key) {
        char[] input_char = null;
        if (input != null)
            input_char = input.toCharArray();

        synchronized (CharPermuter.lock) {
            final long seed = ByteUtils.seedKey;
            // Decode
            char[] decode = CharPermuter.permuteChars(seed, input_char, key);
            // The first four chars of the permuted output act as a rolling key. Each later char is
            // XORed with key char index mod 4 and with the low 16 bits of seed times its distance
            // past the key, e.g. index 6 uses key char 2 and seed*2. The key chars are left out of
            // the result.
            for (CharPermuter.offsetA = 4; CharPermuter.offsetA < decode.length; CharPermuter.offsetA++) {
                CharPermuter.offsetB = CharPermuter.offsetA - 4;
                // Decrypt
                decode[CharPermuter.offsetA] = (char) (decode[CharPermuter.offsetA]
                        ^ decode[CharPermuter.offsetA % 4] ^ (seed * CharPermuter.offsetB));
            }
            // Return decrypted value
            return new String(decode, 4, decode.length - 4);
        }
    }

    static void initKey() {
        seedKey = -5126713291251256020L;
    }

    /** A new array of the given length (KeystoreCipher clears it once copied into what it builds). */
    public static byte[] createBytes(int length) {
        return new byte[length];
    }
}
