package crypto.tables;

/**
 * Feistel rounds over a block split into two 32-bit halves.
 */
public final class RoundCipherCore {

    /**
     * Runs the rounds over one block.
     *
     * @param leftIn  first half of the block
     * @param rightIn second half of the block
     * @param encrypt false runs the key schedule in reverse order
     * @param rounds  count of rounds
     * @param key     round keys; the last two are mixed into the output
     * @param t       substitution tables
     * @param result  receives the two output halves
     */
    public static void processBlock(
            final int leftIn, final int rightIn,
            final boolean encrypt, final int rounds,
            final int[] key, final int[][] t, final int[] result) {
        int mixed;
        int next;
        int roundOut;

        // The caller's key array is reversed in place for the duration of the call, so it must not
        // be shared with a concurrent call.
        if (!encrypt) {
            reverseKey(key);
        }
        int left = leftIn;
        int right = rightIn;
        // Needs at least rounds entries in key and at least two; the last two are used after the
        // loop.
        for (int round = 0; round < rounds; round++) {
            mixed = left ^ key[round];
            roundOut = roundFunction(mixed, t);
            next = right ^ roundOut;
            left = next;
            right = mixed;
        }

        // mix in the last two keys
        int outLeft = left ^ key[key.length - 2];
        int outRight = right ^ key[key.length - 1];

        // Restoring the original order keeps key usable by the next call.
        if (!encrypt) {
            reverseKey(key);
        }

        // halves are written back swapped
        result[0] = outRight;
        result[1] = outLeft;
    }

    /**
     * Swaps ends inward; an odd-length array keeps its middle element in place.
     */
    private static void reverseKey(final int[] key) {
        int buffer;
        for (int i = 0; i < key.length / 2; i++) {
            buffer = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = buffer;
        }
    }

    /**
     * Indexes each table by one byte, top byte first, so every t[i] needs 256 entries; the
     * unsigned shift by 24 needs no mask.
     */
    private static int roundFunction(final int value, final int[][] t) {
        return (
                (t[0][value >>> 24] + t[1][value >>> 16 & 0xFF])
                        ^ t[2][value >>> 8 & 0xFF]
        ) + t[3][value & 0xFF];
    }
}
