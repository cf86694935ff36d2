package util.crypto.jna;

import callbacks.CacheDirectoryCallback;
import callbacks.ElapsedRealtimeCallback;
import callbacks.FileCallback;

/**
 * Stand-in for the JNA binding of the native security library's start (the library is not served; the name
 * {@link NativeLoader} loads is an emptied literal), with the one call {@code NativeLoader} makes. With no native
 * code behind it, the call fails as a missing native call does.
 */
public final class NativeCipherBridge {

    public static final NativeCipherBridge instance = new NativeCipherBridge();

    private NativeCipherBridge() {
    }

    public int registerCallbacks(FileCallback files, ElapsedRealtimeCallback clock, CacheDirectoryCallback dirs,
            ElapsedRealtimeCallback clock2, CacheDirectoryCallback dirs2, String databaseDir, String filesDir,
            int[] intParams, int intCount, long[] longParams, int longCount) {
        throw new UnsatisfiedLinkError("native security library not bundled");
    }
}
