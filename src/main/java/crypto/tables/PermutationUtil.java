package crypto.tables;

public final class PermutationUtil {
    public static int counter;
    public static int second;
    public static final Object lock = new Object();

    /**
     * Reorders chars by the bits of a value: up to four chars whose bit
     * matches go to the front, the rest fill the slots from index 4 on.
     *
     * @param bits        one bit per char position
     * @param chars       content
     * @param doSwapEqual bit value (0 or 1) that sends a char to the front
     * @return reordered char array
     */
    public static char[] permuteChars(final long bits,
                                      final char[] chars,
                                      final int doSwapEqual) {
        char[] result = new char[chars.length];

        int tail = 4;
        int head = 0;
        for (int index = 0; index < chars.length; index++) {
            // Since && binds tighter, this reads (bit matches and head below 4) or tail full, so
            // four or fewer chars all go to the front. Example: bits 0b0101, doSwapEqual 1,
            // "abcdef" gives "acefbd".
            if ((bits >>> index & 1L) == doSwapEqual
                    && head
                    < 4 || tail >= result.length) {
                result[head] = chars[index];
                head++;
            } else {
                result[tail] = chars[index];
                tail++;
            }
        }
        return result;
    }
}
