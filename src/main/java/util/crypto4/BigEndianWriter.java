/*
 * Writes an int into dest at offset through offset + 3, most significant byte first, so 0x01020304
 * becomes 01 02 03 04. The static counters change on each call but do not affect the bytes
 * written.
 */
package util.crypto4;

final class BigEndianWriter {
    private static int counter = 1;
    private static int savedState;

    public static void writeInt(int value, byte[] dest, int offset) {


        int state = counter;
        int i = (state & 35) + (state | 35);
        int i1 = savedState = i % 128;
        int i2 = i % 2;

        dest[0 + offset] = (byte) (value >>> 24);
        int pos = offset + 2 - 1;
        dest[pos] = (byte) (value >>> 16);
        // (a|b)*2 − (a^b) equals a + b, so this is pos + 1.
        int pos2 = ((pos | 1) << 1) - (pos ^ 1);
        dest[pos2] = (byte) (value >>> 8);
        int pos3 = ((pos2 | 0xffffff9c) << 1) - (pos2 ^ 0xffffff9c);
        // pos3 is pos2 − 100, and this index adds 101, so the last byte lands at offset + 3.
        dest[(pos3 ^ 0x65) + ((pos3 & 0x65) << 1)] = (byte) value;

        int i3 = i1 + 21;
        counter = i3 % 128;
        int i4 = i3 % 2;

    }
}
