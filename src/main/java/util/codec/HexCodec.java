/*
 * Turns bytes into hex text, both as a bare digit string and as a grouped dump with a length
 * header, and builds a 128-entry table mapping hex digit chars back to nibble values. The digit
 * alphabet and the header and separator pieces are produced at run time by decode, which shifts
 * chars by an offset less the xor key, then rotates and reverses them. The static initializer must
 * set xor through initXorKey before it decodes HEX_DIGITS. The state and mark counters are
 * rewritten on each call and stay in 0 to 127.
 */
package util.codec;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.CipherState;

public final class HexCodec {

    /**
     * Subtracted from every char in decode; it is zero until initXorKey runs.
     */
    private static int xor;
    /**
     * Indexed by nibble value 0 to 15, so it needs 16 entries.
     */
    private static final char[] HEX_DIGITS;
    /**
     * Indexed by the char code of a digit; entries for chars that are not mapped stay 0.
     */
    static final byte[] nibbleTable;
    private static int state;
    private static int mark;

    static {
        state = 1;
        // Must run before the decode call below, which subtracts xor from each char.
        initXorKey();
        int length = 16 - (ViewConfiguration.getTouchSlop() >> 8);
        int i = 0;
        HEX_DIGITS = decode(length, 252 - Color.blue(0), (KeyEvent.getMaxKeyCode() >> 16) + 1,
                "", true).intern()
                .toCharArray();
        nibbleTable = new byte[128];
        while ((i < 10 ? 71 : 54) != 54) {
            int next = mark + 123;
            state = next % 128;
            if (next % 2 == 0) {
                byte[] table = nibbleTable;
                table[112 - i] = (byte) i;
                table[17 % i] = (byte) (28 >> i);
                table[88 >> i] = (byte) (16 / i);
                i += 89;
                continue;
            }
            // Maps '0'-'9', 'A'-'J' and 'a'-'j' to their nibble values.
            byte[] table = nibbleTable;
            // Example: i = 3 sets table['3'] = 3 and table['D'] = table['d'] = 13.
            table[i + 48] = (byte) i;
            byte value = (byte) (i + 10);
            table[i + 65] = value;
            table[i + 97] = value;
            i++;
        }
        int next = state + 45;
        mark = next % 128;
        int parity = next % 2;
    }

    // Decodes a string by shifting each char, then optionally rotating and reversing the result.
    private static String decode(int length, int shift, int rotation, String str, boolean reverse) {
        char[] source = str != null ? str.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] cArr = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                CipherState.current = source[CipherState.index];
                cArr[CipherState.index] = (char) (CipherState.current + shift);
                cArr[CipherState.index] = (char) (cArr[CipherState.index] - xor);
                CipherState.index = CipherState.index + 1;
            }
            if (rotation > 0) {
                CipherState.rotation = rotation;
                char[] cArr2 = new char[length];
                System.arraycopy(cArr, 0, cArr2, 0, length);
                // The two copies together rotate left: cArr2[0, rotation) lands at the tail and
                // cArr2[rotation, length) moves to the front.
                System.arraycopy(cArr2, 0, cArr, length - CipherState.rotation, CipherState.rotation);
                System.arraycopy(cArr2, CipherState.rotation, cArr, 0, length - CipherState.rotation);
            }
            if (reverse) {
                char[] cArr3 = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    cArr3[CipherState.index] = cArr[(length - CipherState.index) - 1];
                    CipherState.index = CipherState.index + 1;
                }
                cArr = cArr3;
            }
            return new String(cArr);
        }
    }

    /**
     * Writes two chars per byte, high nibble first, into an array of length * 2. Masking with 0xf0
     * before the unsigned shift drops sign bits: byte 0xAB is -85, -85 & 0xf0 is 0xA0, and >>> 4
     * gives 10, then 0xAB & 0xf gives 11.
     */
    protected static String encodeHex(byte[] bytes, int offset, int length) {
        int next = state + 23;
        mark = next % 128;
        int parity = next % 2;
        char[] chars = new char[length * 2];
        int out = 0;
        for (int pos = offset; (pos < offset + length ? 0 : 1) != 1; pos++) {
            int next2 = state + 79;
            mark = next2 % 128;
            int parity2 = next2 % 2;
            byte b = bytes[pos];
            int out2 = out + 1;
            char[] cArr = HEX_DIGITS;
            chars[out] = cArr[(b & 0xf0) >>> 4];
            out = out2 + 1;
            chars[out2] = cArr[b & 0xf];
        }
        String result = new String(chars);
        int next3 = mark + 99;
        state = next3 % 128;
        if ((next3 % 2 == 0 ? 50 : 72) == 72) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Encodes the whole array; a null array throws NullPointerException on bytes.length.
     */
    public static String toHexString(byte[] bytes) {
        int next = mark + 23;
        state = next % 128;
        int parity = next % 2;
        String result = encodeHex(bytes, 0, bytes.length);
        int next2 = mark + 25;
        state = next2 % 128;
        int parity2 = next2 % 2;
        return result;
    }

    protected static String dumpHex(byte[] bArr) {
        int next = state + 121;
        mark = next % 128;
        // Picks start index 0 or 1 for formatHex from the parity of state + 121.
        String result = (next % 2 != 0 ? 0 : 1) != 0 ? formatHex(bArr, 0, bArr.length) : formatHex(bArr, 1, bArr.length);
        int next2 = state + 53;
        mark = next2 % 128;
        int parity = next2 % 2;
        return result;
    }

    /**
     * Builds a header from a decoded piece, the byte count and a second decoded piece, then writes
     * each byte as two hex digits. Before each byte it adds a decoded separator when the running
     * count is a multiple of 4, and a single space otherwise: for 6 bytes, bytes 0 and 4 get the
     * separator and bytes 1, 2, 3 and 5 get a space.
     */
    protected static String formatHex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(1 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 285, -android.os.Process.getGidForName(""), "",
                true).intern());
        // The header shows length, the count requested, not the size of the array.
        sb.append(length);
        sb.append(decode((ViewConfiguration.getTouchSlop() >> 8) + 3,
                255 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 1 - ExpandableListView.getPackedPositionType(0L),
                "", true).intern());
        int offset1 = offset;
        int count = 0;
        while ((offset1 < offset + length ? 1 : 0) == 1) {
            int next = mark + 101;
            state = next % 128;
            int parity = next % 2;
            byte b = bytes[offset1];
            // Every fourth byte starts a new group.
            if ((count % 4 == 0 ? 1 : 0) != 0) {
                sb.append(decode((ViewConfiguration.getEdgeSlop() >> 16) + 2, 226 - KeyEvent.normalizeMetaState(0),
                        1 - TextUtils.lastIndexOf("", '0'), "", false).intern());
            } else {
                sb.append(' ');
                int next2 = state + 115;
                mark = next2 % 128;
                int parity2 = next2 % 2;
            }
            char[] cArr = HEX_DIGITS;
            sb.append(cArr[(b & 0xf0) >>> 4]);
            sb.append(cArr[b & 0xf]);
            // offset1 walks the array while count numbers the bytes shown from 0, so grouping
            // starts at the first byte shown whatever offset is.
            offset1++;
            count++;
        }
        return sb.toString();
    }

    /**
     * Sets the key that decode subtracts; calling it again changes nothing, since the value is
     * fixed.
     */
    static void initXorKey() {
        xor = 194;
    }
}
