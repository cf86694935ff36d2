package app.accounts;

/**
 * Stands for the SDK's decoder of its encoded algorithm names ({@link NameCodes}). The decoding
 * itself is not reproduced here: each call answers the code's own constant name, so a cipher
 * named only through this converter is not found at run time.
 */
public final class ArrayTextConverter {
    private ArrayTextConverter() {
    }

    public static String convert(NameCodes codes) {
        return codes.name();
    }

    public static String decode(NameCodes codes) {
        return codes.name();
    }
}
