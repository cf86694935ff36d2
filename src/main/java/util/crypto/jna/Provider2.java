package util.crypto.jna;

/**
 * Holder of the key material that {@code util.card.support.NetworkUtil} decodes with {@code ByteCodec} to unmask
 * the native library's answer; written from that caller. No file shows its value: it is empty.
 */
public final class Provider2 {
    public static String keyMaterial = "";

    private Provider2() {
    }
}
