package cipher;

/**
 * A simple Feistel block cipher implementation (16 rounds, 64-bit block size).
 */
public final class BlockCipher {

    /** Shared position and block halves of the string decoders that run these rounds; lock guards them. */
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock = new Object();

    /**
     * @param block     64-bit block (split into four 16-bit chars: block[0–3])
     * @param subKeys   18 subkeys
     * @param isEncrypt whether to perform encryption or decryption
     * @return the processed block as two 32-bit ints, also written back into {@code block}
     */
    public static int[] crypt(char[] block, int[] subKeys, boolean isEncrypt) {
        // Packs four 16-bit chars into two 32-bit halves, for example chars 0x0001 and 0x0002
        // become 0x00010002.
        int leftPart = (block[0] << 16) + block[1];
        int rightPart = (block[2] << 16) + block[3];

        // Decryption runs the same rounds with the key order reversed, so this reversal mutates
        // the caller's array in place.
        if (!isEncrypt) {
            reverseKeys(subKeys);
        }

        for (int i = 0; i < 16; i++) {
            int temp = leftPart ^ subKeys[i];
            leftPart = rightPart ^ roundFunction(temp);
            rightPart = temp;
        }

        // Subkeys 16 and 17 whiten the output, so the array must hold at least 18 entries.
        leftPart ^= subKeys[16];
        rightPart ^= subKeys[17];

        // The halves are swapped on output, which lets the same routine invert itself with
        // reversed keys.
        int[] result = new int[]{rightPart, leftPart};

        block[0] = (char) (rightPart >>> 16);
        block[1] = (char) (rightPart);
        block[2] = (char) (leftPart >>> 16);
        block[3] = (char) (leftPart);

        // Restores the caller's key order so the array can be reused.
        if (!isEncrypt) {
            reverseKeys(subKeys);
        }

        return result;
    }

    /**
     * Round function. Combines the S-box outputs for the four bytes of the input.
     *
     * @param x input value
     * @return transformed output value
     */
    public static int roundFunction(int x) {
        // Each byte of x indexes a 256-entry S-box, and the results combine as ((S0+S1)^S2)+S3,
        // with additions wrapping modulo 2^32.
        int xn = CipherTables.tables.sBoxes[0][(-1 & x) >>> 24] + CipherTables.tables.sBoxes[1][((x >>> 16) & 0xFF)];
        int xn2 = CipherTables.tables.sBoxes[2][((x >>> 8) & 0xFF)] ^ xn;
        return CipherTables.tables.sBoxes[3][(x & 0xFF)] + xn2;
    }

    /**
     * Reverses the order of subkeys in the provided array.
     *
     * @param keys array of subkeys
     */
    public static void reverseKeys(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int temp = keys[i];
            keys[i] = keys[keys.length - i - 1];
            keys[keys.length - i - 1] = temp;
        }
    }
}
