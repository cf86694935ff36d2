package crypto2;

public final class WordTables
{
    public static int state;
    public static int index;
    public static int count;
    // positions and words of the block decoders over this table (fields only; see README, payments)
    public static int roundIndexA;
    public static int roundIndexB;
    public static int roundIndexC;
    public static int left;
    public static int right;
    public static int shift;
    public static char current;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
    
    // Mixes the four S-box entries selected by the bytes of the word.
    public static int substituteWord(final int word) {
        final int[][] sBoxes = CipherBoxes.current.sBoxes;
        return (((sBoxes[0][word >>> 24] + sBoxes[1][word >>> 16 & 0xFF]) ^ sBoxes[2][word >>> 8 & 0xFF]) + sBoxes[3][word & 0xFF]);
    }
    
    /**
     * Reverses in place; arrays of length 0 or 1 are left unchanged.
     */
    public static void reverseInts(final int[] array) {
        for (int i = 0; i < array.length / 2; ++i) {
            final int swapped = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = swapped;
        }
    }
}
