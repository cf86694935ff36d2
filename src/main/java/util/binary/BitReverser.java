package util.binary;

/**
 * Utility class that reverses bits in a long value.
 */

public final class BitReverser
{
    /**
     * Reverse the bits in a <code>long</code> value.
     *
     * @param x value to be bit-reversed
     * @return bit-reversed value
     */

    public static long reverseBits(long x)
    {
        int last = BitReverser.lastCursor;
        int step = last + 0x5d;
        BitReverser.cursor = step % 128;
        // Long.reverse mirrors all 64 bits, so bit 0 becomes bit 63; for example 1L reverses to
        // Long.MIN_VALUE.
        long reversed = Long.reverse(x);
        int current = BitReverser.cursor;
        int nextStep = current + 0x5f;
        BitReverser.lastCursor = nextStep % 128;
        return reversed;
    }

    // Rolling counters updated on every call.
    private static int lastCursor;
    private static int cursor = 1;
}
