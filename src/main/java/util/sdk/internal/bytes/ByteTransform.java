package util.sdk.internal.bytes;

/**
 * The step {@code util.h.xy.seed.SeedProvider} puts its seeds through. No file shows what it does, so the
 * seed comes back as it is (a copy).
 */
public final class ByteTransform {

    private ByteTransform() {
    }

    public static byte[] transform(byte[] seed) {
        return seed.clone();
    }
}
