package cipher;

/**
 * Decoder piece (the code's hidden strings stay hidden): the four S-boxes that
 * {@link BlockCipher#roundFunction} reads, written without values.
 */
public final class CipherTables {
    public static final CipherTables tables = new CipherTables();

    public final int[][] sBoxes = new int[4][0];
}
