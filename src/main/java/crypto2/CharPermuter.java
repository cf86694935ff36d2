package crypto2;

public final class CharPermuter
{
    public static int state;
    public static int index;
    public static int offsetA;
    public static int offsetB;
    public static int indexA;
    public static int indexB;
    public static int offset;
    public static int position;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
    
    // Moves up to four characters whose mask bit equals the given bit to the front; the others follow from slot four on.
    public static char[] permuteChars(final long mask, final char[] chars, final int bit) {
        final int length = chars.length;
        final char[] permuted = new char[length];
        // Slots 0..3 are reserved for the front group; for arrays shorter than four, back starts
        // at or beyond the end.
        int back = 4;
        int front = 0;
        for (int i = 0; i < chars.length; ++i) {
            if (((mask >>> i & 1L) == bit && front < 4) || back >= length) {
                permuted[front] = chars[i];
                ++front;
            }
            else {
                permuted[back] = chars[i];
                ++back;
            }
        }
        return permuted;
    }

    // Decoder step, written so that its callers compile (see README, auth): it decodes nothing and hands the characters back unchanged.
    public static char[] substituteChars(final long key, final char[] chars, final int seed) {
        return chars;
    }
}
