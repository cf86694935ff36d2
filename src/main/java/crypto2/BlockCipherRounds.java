/*
 * Transforms one block given as two ints over a set number of rounds, using caller-supplied
 * subkeys and four substitution tables.
 */
package crypto2;

public final class BlockCipherRounds
{
    private static void reverseInts(final int[] array) {
        for (int i = 0; i < array.length / 2; ++i) {
            final int swapped = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = swapped;
        }
    }
    
    // Runs the Feistel rounds on one block; the subkeys are used in reverse order when not encrypting.
    public static void processBlock(int left, int right, final boolean encrypt, final int rounds, final int[] subkeys, final int[][] sBoxes, final int[] output) {
        // For decryption the caller's subkey array is reversed in place and reversed back at the
        // end, so it must not be shared with a concurrent call.
        if (!encrypt) {
            reverseInts(subkeys);
        }
        int round = 0;
        while (round < rounds) {
            final int mixed = left ^ subkeys[round];
            final int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 0xFF];
            // + binds tighter than ^, so the result is right ^ ((S2 ^ (S0 + S1)) + S3); mixed >>>
            // 24 keeps the top byte within 0..255 without a mask.
            left = right ^ (sBoxes[2][mixed >>> 8 & 0xFF] ^ sum) + sBoxes[3][mixed & 0xFF];
            ++round;
            right = mixed;
        }
        final int outLeft = left ^ subkeys[subkeys.length - 2];
        final int outRight = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverseInts(subkeys);
        }
        // The halves are written swapped after being combined with the last two subkeys.
        output[0] = outRight;
        output[1] = outLeft;
    }
}
