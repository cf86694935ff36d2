/*
 * Produces a byte array equal to one decoded byte sequence XORed with a second decoded sequence
 * and with a random mask held in a static field. createMaskedBytes builds a private instance and
 * calls xorWithRandomMask, which decodes both sequences through decodeString, creates the mask on
 * first use from a reflectively built SecureRandom, and wipes the two decoded buffers in a finally
 * block. The mask is reused across calls until wipeMask clears it. The static fields slot and
 * counter change as methods run and steer branches, and decodeString holds DecodeState4.lock while
 * it writes that class's shared fields.
 */
package util.crypto.mask;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import cc.DecodeState4;

import java.security.SecureRandom;

import util.bytes.ByteUtils;
import util.h.xy.annotation.MethodMarker;

public final class RandomXorMask {

    public static final byte[] EMPTY = new byte[]{};
    public static final int LENGTH = 0x89;

    /**
     * Null until the first xorWithRandomMask call, then sized to that call's data length; later
     * calls index it up to their own data length, so they rely on data being no longer.
     */
    private static byte[] mask = null;

    /**
     * Wipes the mask bytes and drops the reference, so the next xorWithRandomMask call generates a
     * new mask.
     */
    public static void wipeMask() {
        int next = counter + 125;
        slot = next % 128;
        ByteUtils.wipe(mask);
        mask = null;
        int after = slot + 81;
        counter = after % 128;
        if (after % 2 == 0) {
            return;
        }
        throw null;
    }

    @MethodMarker
    public static byte[] createMaskedBytes() {
        RandomXorMask obj = new RandomXorMask();
        byte[] result = obj.xorWithRandomMask();
        int next = slot + 99;
        counter = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw null;
    }

    @MethodMarker
    private byte[] xorWithRandomMask() {
        byte[] data = null;
        byte[] xorKey = null;

        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // Both decoded strings become byte arrays through ByteUtils.toBytes; the finally block
            // wipes them whether the method returns or throws.
            data = ByteUtils.toBytes(decodeString((short) (Long.signum(elapsedCpuTime) - 1), -36 - View.getDefaultSize(0, 0), (byte)  (android.os.Process.getThreadPriority(0) + 20 >> 6), -1149266377 - TextUtils.indexOf("", "", 0), -1452327642 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
            float minVolume = AudioTrack.getMinVolume();
            xorKey = ByteUtils.toBytes(decodeString((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), -36 - TextUtils.getOffsetAfter("", 0), (byte) Long.signum(ExpandableListView.getPackedPositionForGroup(0)), Long.signum(SystemClock.uptimeMillis()) - 1149266363, Color.blue(0) - 1452327694).intern());

            // A mask is generated only when none exists, so successive results share one mask
            // until wipeMask runs.
            if (ByteUtils.isEmpty(mask)) {
                int next = slot + 55;
                counter = next % 128;
                final SecureRandom random;
                try {
                    byte seed = EMPTY[12];
                    final Class<?> clazz = Class.forName(decodeText(seed, seed, seed));
                    random = (SecureRandom) clazz.getDeclaredConstructor().newInstance();
                } catch (final Throwable e) {
                    // Reflection wraps the real failure; rethrow that one when present
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                // The mask takes the data length, which also bounds the XOR loop below.
                mask = new byte[data.length];
                random.nextBytes(mask);
            }

            byte[] result = new byte[data.length];
            // Each output byte is data XOR key XOR mask at the same index; for data 0x5A, key 0x0F
            // and mask 0x33 this gives 0x55 then 0x66, and XORing the result again with the same
            // key and mask restores 0x5A.
            for (int i = 0, j = 0; !(i >= data.length); i++, j++) {
                result[j] = (byte) ((byte) (data[i] ^ xorKey[j]) ^ mask[j]);
            }

            int done = slot + 115;
            counter = done % 128;
            return result;
        } finally {
            ByteUtils.wipe(data);
            ByteUtils.wipe(xorKey);
        }
    }

    /**
     * Private, so instances come only from createMaskedBytes.
     */
    private RandomXorMask() {
    }

    // Builds a string from EMPTY as a running sum of its bytes
    private static String decodeText(short lengthSeed, short valueSeed, short indexSeed) {
        int start = slot;
        int next = start + 31;
        counter = next % 128;
        byte[] enc;
        int idx;
        int prev;
        byte[] buf;
        int last;
        int i;
        // The parity of slot plus 31 picks which formulas derive the buffer length, start index,
        // first value and final index from the seeds.
        found: {
            if (next % 2 == 0) {
                int length = lengthSeed * 2 + 26;
                enc = EMPTY;
                idx = 3 - indexSeed * 4;
                prev = valueSeed * 4 + 106;
                buf = new byte[length];
                last = length - 1;
                if (enc != null) {
                    i = 0;
                    break found;
                }
            } else {
                int length = 3 % lengthSeed + 20;
                enc = EMPTY;
                idx = 3 - 3 % indexSeed;
                prev = (3 >> valueSeed) + 86;
                buf = new byte[length];
                last = length + 113;
                if (enc != null) {
                    i = 0;
                    break found;
                }
            }
            int check = start + 3;
            counter = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            i = 0;
            prev = last + prev - 3;
        }

        // Each pass stores prev, then advances idx and adds the next table byte minus 3, stopping
        // once index last has been written.
        while (true) {
            buf[i] = (byte) prev;
            int nextIndex = i + 1;
            if (i == last) {
                // This String constructor uses 0 as the high byte, so each buffer byte becomes a
                // char from 0 to 255.
                String text = new String(buf, 0);
                int done = slot + 125;
                counter = done % 128;
                return text;
            }
            idx++;
            byte value = enc[idx];
            i = nextIndex;
            prev = prev + value - 3;
        }
    }

    // Decodes a string from the lookup tables, each char adding to the previous one
    private static String decodeString(short addend, int lengthCode, byte xorKey, int startIndex, int firstChar) {
        String answer;
        // Locked because the running character, position and index are shared static fields of
        // DecodeState4.
        synchronized (DecodeState4.lock) {
            StringBuilder output = new StringBuilder();
            // When lengthCode plus shift equals -1, the length comes from the table entry at
            // offset plus startIndex instead.
            int count = lengthCode + shift;
            boolean fromTable = count == -1;
            if (fromTable) {
                byte[] tempBuff = byteTable;
                if (tempBuff != null) {
                    count = (byte) (tempBuff[offset + startIndex] + shift);
                } else {
                    count = (short) (shortTable[offset + startIndex] + shift);
                }
            }
            // A count of zero or below yields an empty string.
            if (count > 0) {
                // Table reads run downward from here; with count 3 and no table length they read
                // offset+startIndex+1 then offset+startIndex, and a table-read length shifts both
                // up by one past the length entry.
                DecodeState4.index = startIndex + count - 2 + offset + (fromTable ? 1 : 0);
                DecodeState4.current = (char) (firstChar + base);
                output.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.position = 1;
                while (DecodeState4.position < count) {
                    byte[] tempBuff = byteTable;
                    if (tempBuff != null) {
                        // Each next char is the previous char plus the table entry plus addend,
                        // XORed with xorKey and truncated to a char.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (tempBuff[DecodeState4.index--] + addend) ^ xorKey));
                    } else {
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (shortTable[DecodeState4.index--] + addend) ^ xorKey));
                    }
                    output.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.position++;
                }
            }
            answer = output.toString();
        }
        return answer;
    }

    /**
     * Sets the constants decodeString adds to firstChar, startIndex and lengthCode; the static
     * initializer runs it before any method can decode.
     */
    static void initStatics() {
        base = 1452327743;
        offset = 1149266377;
        shift = 52;
        byteTable = new byte[]{};
    }

    // Lets checked throwables pass through without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Rolling counters that select the branches taken above
    private static int slot = 1;

    private static int counter;

    private static int base = 0;

    private static int offset = 0;

    private static int shift = 0;

    /**
     * decodeString reads byteTable when it is non-null and falls back to shortTable otherwise.
     */
    private static byte[] byteTable = null;

    private static short[] shortTable = null;

    static {
        // Runs at class load, so the decoding constants are set before the first public call.
        initStatics();
        int next = counter + 97;
        slot = next % 128;
    }

}
