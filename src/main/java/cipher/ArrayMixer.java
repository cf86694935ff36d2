package cipher;

/**
 * Provides array mixing functionality for scrambling character data.
 */
public final class ArrayMixer {

    /**
     * Multiply-with-carry step over two four-element arrays, {@code mainArray (m)}
     * and {@code targetArray (t)}:
     * <pre>
     * m_{(i+3)mod 4} ← ( m_{i mod 4} · 32718 + t_{(i+2)mod 4} ) mod 65535
     * t_{(i+3)mod 4} ← ( m_{(i+3)mod 4} · 32718 + t_{(i+2)mod 4} ) / 65535   (old m value)
     * </pre>
     *
     * @param mainArray   primary array for mixing
     * @param targetArray secondary array for mixing
     * @param mixIndex    index indicating where the mixing starts
     */
    public static void mix(char[] mainArray, char[] targetArray, int mixIndex) {
        // Multiplying a char by 32718 stays within int range, since 65535 times 32718 is about
        // 2.14e9, just under 2^31.
        int mainValue1 = mainArray[mixIndex % 4] * 32718;
        int mainValue2 = (mixIndex + 2) % 4;

        // The new main value is computed before targetArray is updated, but both steps read the
        // same target slot.
        char mixed = (char) ((mainValue1 + targetArray[mainValue2]) % 65535);
        int lastIndex = (mixIndex + 3) % 4;
        // The carry is computed from the old main value, so this must run before
        // mainArray[lastIndex] is overwritten.
        targetArray[lastIndex] = (char) ((mainArray[lastIndex] * 32718 + targetArray[mainValue2]) / 65535);
        mainArray[lastIndex] = mixed;
    }
}
