/*
 * Wraps a byte array as a value whose equality and hash follow the array contents, and renders it
 * as a prefix string followed by the array's hex digits. The prefix is rebuilt by decode from the
 * static char table, with length, start and mask chosen by hasFlag, which tests one bit of the
 * first byte. toString then hands the bytes to HexCodec.encodeHex. Each method also advances the
 * static tick and tock counters, which all instances share.
 */
package util.codec;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import java.util.Arrays;

public final class ByteSequence {

    /**
     * Multiplier in decode: char i is XORed with i times this value, and the result is cut to 16
     * bits.
     */
    private static long key = -8858096986359252112L;
    /**
     * tick and tock are shared by every instance, and each write stores a value modulo 128, so
     * both stay in 0 to 127.
     */
    private static int tick;
    private static int tock = 1;
    /**
     * Source chars for decode, read from index start onward; a run of length chars must fit inside
     * it.
     */
    private static char[] encoded = {};

    /**
     * The field is final, but callers can still write into the array, and equals and hashCode read
     * its current contents, so changing it after use as a map key loses the entry.
     */
    public final byte[] bytes;

    /**
     * Copies bytes[offset, offset + length) into a new array, so later writes to the source do not
     * reach this sequence; a negative length or a range past the end throws before the field is
     * set.
     */
    public ByteSequence(byte[] bytes, int offset, int length) {
        byte[] array = new byte[length];

        System.arraycopy(bytes, offset, array, 0, length);

        this.bytes = array;
    }

    /**
     * Zero-filled sequence of size bytes.
     */
    public ByteSequence(int size) {
        bytes = new byte[size];
    }

    // Decodes a run of the encoded table into a string.
    private static String decode(int length, int start, char mask) {
        // The loop index lives in the shared cc.CounterLock.index field, so the lock keeps two
        // concurrent decodes from interleaving it.
        synchronized (cc.CounterLock.lock) {
            char[] cArr = new char[length];
            cc.CounterLock.index = 0;
            while (true) {
                int index = cc.CounterLock.index;
                if (index >= length) {
                    return new String(cArr);
                }
                // Example: at index 0 the product term is 0, so the char is encoded[start] XOR
                // mask.
                cArr[index] = (char) (int) (encoded[start + index] ^ index * key ^ mask);
                index++;
                cc.CounterLock.index = index;
            }
        }
    }

    /**
     * Returns true exactly when bit 0x20 of the first byte is set: 0x25 picks 59, which differs
     * from 96, so true, while 0x05 picks 96, so false. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final boolean hasFlag() {
        if (((bytes[0] & 0x20) != 0 ? 59 : 96) != 96) {
            int next = tock + 87;
            tick = next % 128;
            int parity = next % 2;
            return true;
        }
        int next = tick + 111;
        tock = next % 128;
        int parity = next % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int next = tick + 121;
        tock = next % 128;
        // Both branches call Arrays.hashCode, so the hash depends only on the array contents,
        // which keeps it consistent with equals.
        int hashCode = (next % 2 == 0 ? 37 : 4) != 4 ? Arrays.hashCode(bytes) : Arrays.hashCode(bytes);
        int next2 = tick + 25;
        tock = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            return hashCode;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean equals(Object object) {
        int current = tick;
        int next = current + 41;
        int next2 = next % 128;
        tock = next2;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            // Reached only when this and object are the same reference.
            if ((this == object ? 0 : 1) != 1) {
                current += 117;
                tock = current % 128;
                if (current % 2 != 0) {
                    return true;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (object != null) {
                next2 += 7;
                tick = next2 % 128;
                int parity = next2 % 2;
                Class<?> type = object.getClass();
                // The getClass comparison requires object to be exactly ByteSequence; any other
                // type, like null, falls through to false.
                if ((ByteSequence.class != type ? 67 : 52) != 67) {
                    ByteSequence byteSequence = (ByteSequence) object;
                    // Equal when both arrays have the same length and the same bytes in the same
                    // order.
                    return Arrays.equals(bytes, byteSequence.bytes);
                }
            }
            int next3 = tock + 19;
            tick = next3 % 128;
            int parity = next3 % 2;
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int length;
        int start;
        int mask;
        // A clear flag bit takes the first set of decode arguments and a set bit the second, so
        // the two cases get different prefixes.
        if ((hasFlag() ? 0 : 1) != 0) {
            length = 50 - AndroidCharacter.getMirror('0');
            start = 2 - TextUtils.getOffsetAfter("", 0);
            mask = 2959 - TextUtils.indexOf("", "");
        } else {
            int next = tock + 33;
            tick = next % 128;
            int parity = next % 2;
            length = ExpandableListView.getPackedPositionType(0L) + 2;
            start = KeyEvent.getDeadChar(0, 0);
            mask = TextUtils.indexOf("", "");
        }
        // intern returns the canonical copy of the prefix, so repeated calls share one String.
        StringBuilder prefixed = sb.append(decode(length, start, (char) mask).intern());
        byte[] bArr = this.bytes;
        // Two hex chars follow per byte, so a 3-byte sequence adds 6 chars after the prefix.
        String result = prefixed.append(HexCodec.encodeHex(bArr, 0, bArr.length)).toString();
        int next = tick + 37;
        tock = next % 128;
        int parity = next % 2;
        return result;
    }

}
