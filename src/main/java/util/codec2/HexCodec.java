/*
 * Converts hexadecimal text into bytes using a 128-entry lookup table built when the class loads.
 * It also carries a block decryption routine that yields the alphabet and the two substrings
 * hexToBytes strips from its input before upper-casing it. The static initializer calls init
 * before any decrypt call, because decrypt clones keys.
 */
package util.codec2;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import cc.BlockCipher;

public final class HexCodec {
    private static int counterA;
    private static int counterB = 1;
    /**
     * Maps an ASCII code to a digit value: '0' to '9' map to 0 to 9, ten letters of each case from
     * 'A' and 'a' map to 10 upward, and every other code stays 0.
     */
    static final byte[] table;
    private static final char[] alphabet;
    private static int[] keys;

    static {
        init();
        alphabet = decrypt(new int[]{}, 16 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern().toCharArray();

        table = new byte[128];
        int digit = 0;
        // Each of the ten passes fills one digit and, at the same offset, one upper-case and one
        // lower-case letter.
        while (digit < 10) {
            table['0' + digit] = (byte) digit;
            table['A' + digit] = (byte) (digit + 10);
            table['a' + digit] = (byte) (digit + 10);
            digit += 1;
            counterB = (counterA + 105) % 128;
        }
        counterA = (counterB + 87) % 128;
    }

    static void init() {
        keys = new int[]{};
    }

    /**
     * Reads data two ints at a time, splits each int into high and low 16-bit chars, and runs the
     * pair as a 64-bit block through a Feistel network keyed by k. Each pair yields four output
     * chars. size picks how many decoded chars form the result, so it must not exceed twice
     * data.length.
     */
    private static String decrypt(final int[] data, final int size) {
        // index, left and right are static fields of BlockCipher, so the lock stops concurrent
        // calls from sharing them.
        synchronized (BlockCipher.lock) {
            final char[] block = new char[4];
            final char[] buf = new char[data.length << 1];

            // Works on a copy, so any change made through k stays out of keys.
            final int[] k = keys.clone();

            for (BlockCipher.index = 0; BlockCipher.index < data.length; BlockCipher.index += 2) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];

                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];

                BlockCipher.initRounds(k);

                // Sixteen Feistel rounds over the two halves
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left = BlockCipher.left ^ k[round];
                    BlockCipher.right = BlockCipher.round(BlockCipher.left) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // Undoes the swap from the last round before the two final keys, k[16] and k[17],
                // are applied.
                final int temp2 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp2;

                BlockCipher.right = BlockCipher.right ^ k[16];
                BlockCipher.left = BlockCipher.left ^ k[17];

                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.initRounds(k);
                // The pair at data index i fills buf positions 2i to 2i+3; for i = 2 that is
                // positions 4 to 7.
                buf[BlockCipher.index << 1] = block[0];
                buf[(BlockCipher.index << 1) + 1] = block[1];
                buf[(BlockCipher.index << 1) + 2] = block[2];
                buf[(BlockCipher.index << 1) + 3] = block[3];
            }
            return new String(buf, 0, size);
        }
    }

    /**
     * Returns the output of converting a hexadecimal string into a byte array.
     *
     * @param hex is the hex string.
     * @return the output of converting a hexadecimal string into a byte array.
     */
    public static byte[] hexToBytes(String hex) {
        counterB = (counterA + 27) % 128;
        // Remove unwanted characters
        hex = hex.replace(decrypt(new int[]{}, -ImageFormat.getBitsPerPixel(0)).intern(), "")
                .replace(decrypt(new int[]{}, TextUtils.indexOf("", "") + 1).intern(), "").toUpperCase();

        // Convert hex to char array
        final char[] data = hex.toCharArray();

        // Two hex characters make one byte, and an odd trailing character is dropped by the
        // integer division; for example, 5 characters give 2 bytes. A null hex has already thrown
        // NullPointerException at replace.
        final byte[] buf = new byte[data.length / 2];

        int i = 0;
        int len = 0;
        while (i < buf.length) {
            final int step = counterB + 93;
            counterA = step % 128;

            if (step % 2 != 0) {
                final int next = len + 79;
                byte code = table[data[len] | 0x2e];

                len = next + 54;
                byte code1 = table[data[next] ^ 0x31];
                buf[i] = (byte) (code % 4 >> code1);

                i += 67;
            } else {
                // The first character gives the high nibble and the second the low one, so "4F"
                // gives (4 << 4) + 15 = 79. Masking with 0x7f keeps each index inside the
                // 128-entry table.
                buf[i] = (byte) ((table[data[len] & 0x7f] << 4) + table[data[len + 1] & 0x7f]);
                len += 2;
                i += 1;
            }
        }
        return buf;
    }

}
