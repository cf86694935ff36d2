package app.bits;

public final class BitInterleaver {

    private static int counter2;
    private static int counter = 1;

    /**
     * Permutes the bits of a long and stores them, masked to the odd bit
     * positions, in output[offset] and output[offset + 1].
     * @param interleaved Input long to split
     * @param output Target array for results
     * @param offset Array index offset
     */
    public static void interleave(long interleaved, long[] output, int offset) {
        counter2 = (counter + 81) % 128;

        long V0 = interleaved;
        long V1 = 0x00000000FFFF0000L;
        long V2 = 0x0000FF000000FF00L;
        long V3 = 0x00F000F000F000F0L;
        long V4 = 0x0C0C0C0C0C0C0C0CL;
        long V5 = 0x2222222222222222L;
        // Sequential bit mixing passes
        V0 = LongMixer.mix(V0, V1, 16);
        V0 = LongMixer.mix(V0, V2, 8);
        V0 = LongMixer.mix(V0, V3, 4);
        V0 = LongMixer.mix(V0, V4, 2);
        V0 = LongMixer.mix(V0, V5, 1);

        // Store interleaved results
        output[offset] = V0 & 0xaaaaaaaaaaaaaaaaL;
        output[offset + 1] = (V0 << 1) & 0xaaaaaaaaaaaaaaaaL;
        counter2 = (counter + 21) % 128;

    }

}
