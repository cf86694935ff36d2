package cipher;

/**
 * Classic Feistel structure round function for block ciphers.
 */
public final class FeistelRounds {

    /**
     * Feistel round function to perform encryption or decryption.
     *
     * @param left        left (first) part of the block
     * @param right       right (second) part of the block
     * @param isEncrypt   true for encryption, false for decryption
     * @param rounds      number of rounds to perform
     * @param subKeys     round subkeys
     * @param sBoxes      S-box transformation tables
     * @param outputArray 2-element array to store [right, left] after processing
     */
    public static void feistelCrypt(int left, int right, boolean isEncrypt, int rounds, int[] subKeys, int[][] sBoxes, int[] outputArray) {
        // The subkey array is reversed in place for decryption and restored afterwards.
        if (!isEncrypt) {
            reverse(subKeys);
        }

        // The loop reads subKeys[0..rounds-1], so the last two entries must not overlap these
        // round keys; this needs subKeys.length >= rounds + 2.
        for (int i = 0; i < rounds; i++) {
            int temp = left ^ subKeys[i];
            left = right ^ roundFunction(temp, sBoxes);
            right = temp;
        }

        // The final whitening keys are always the last two entries, regardless of the rounds
        // value.
        int newLeft = left ^ subKeys[subKeys.length - 2];
        int newRight = right ^ subKeys[subKeys.length - 1];

        if (!isEncrypt) {
            reverse(subKeys);
        }

        // Output is stored as [right, left], matching BlockCipher.crypt.
        outputArray[0] = newRight;
        outputArray[1] = newLeft;
    }

    private static void reverse(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int temp = keys[i];
            keys[i] = keys[keys.length - i - 1];
            keys[keys.length - i - 1] = temp;
        }
    }

    private static int roundFunction(int x, int[][] sBoxes) {
        int xn = sBoxes[0][(-1 & x) >>> 24] + sBoxes[1][((x >>> 16) & 0xFF)];
        int xn2 = sBoxes[2][((x >>> 8) & 0xFF)] ^ xn;
        return sBoxes[3][(x & 0xFF)] + xn2;
    }
}
