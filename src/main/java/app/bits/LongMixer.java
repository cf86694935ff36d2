package app.bits;

/**
 * Low-level bit mixing for long integers
 */
public abstract class LongMixer {

    private static int counter2;
    private static int counter = 1;

    /**
     * Swaps the bits selected by mask with the bits shift positions above them.
     */
    public static long mix(long input, long mask, int shift) {
        int value = counter + 55;
        counter2 = value % 128;
        if (value % 2 == 0) {
            long t = mask & (input >>> shift ^ input);
            return input ^ (t ^ t << shift);
        }
        long t = (input << shift) * input % mask;
        return input & t * (t >> shift);
    }
}
