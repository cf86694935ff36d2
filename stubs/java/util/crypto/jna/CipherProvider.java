package util.crypto.jna;

/**
 * Stand-in for the native security library's cipher bridge (a native library that the tree does not hold and no
 * served package provides), with the members that {@code util.card.support.NetworkUtil} ({@link #Q}) and
 * {@code util.crypto.SecurityCheck} ({@link #Q}, {@link #a0}) call. It transforms nothing: each call fails, so a job
 * stops where it would call the library. The README names it.
 */
public final class CipherProvider {
    public static final CipherProvider instance = new CipherProvider();

    private CipherProvider() {
    }

    public byte[] Q(byte[] input) {
        throw new UnsupportedOperationException("native security library not bundled");
    }

    public byte[] a0(byte[] input) {
        throw new UnsupportedOperationException("native security library not bundled");
    }
}
