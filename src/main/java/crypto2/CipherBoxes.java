package crypto2;

/**
 * Decoder table, written so that its callers compile: it holds no values (the s-boxes of
 * {@link WordTables#substituteWord} are a decoder's table; see README, payments). It decodes nothing.
 */
public final class CipherBoxes
{
    public static final CipherBoxes current = new CipherBoxes();

    public final int[][] sBoxes = {};
}
