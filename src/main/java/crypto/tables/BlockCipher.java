/*
 * Both helpers are stateless apart from the tables they read: reverse mutates its argument in
 * place, and roundFunction needs CharCipher.shared.tables to supply four tables, each indexable
 * from 0 to 255.
 */
package crypto.tables;

/**
 * Key reversal and round function over the shared substitution tables.
 */
public final class BlockCipher {
    public static int counter;
    public static int second;
    public static int third;
    public static final Object lock = new Object();

    /**
     * Swaps elements pairwise from both ends toward the middle, so {1,2,3} becomes {3,2,1}; an
     * odd-length middle element stays put, and an empty array is left unchanged.
     */
    public static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int buffer = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = buffer;
        }
    }

    /**
     * Splits value into its four bytes, high to low, as table indexes; the unsigned shift keeps
     * the top index in 0..255, and int additions wrap modulo 2^32.
     */
    public static int roundFunction(int value) {
        int[][] tables = CharCipher.shared.tables;
        return (
                (tables[0][value >>> 24] + tables[1][value >>> 16 & 0xFF])
                        ^ tables[2][value >>> 8 & 0xFF]
        ) + tables[3][value & 0xFF];
    }
}
