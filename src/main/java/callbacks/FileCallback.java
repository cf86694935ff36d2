package callbacks;

import com.sun.jna.Pointer;

import app.config2.MainThread;

/**
 * The two-pointer callback that {@code util.crypto.jna.NativeLoader} hands the native library: it writes the
 * absolute path of the app file named by the first pointer into the second, as a C string. Written from its
 * caller and {@link DirectoryCallback}; {@link CacheDirectoryCallback} does the same for a directory.
 */
public final class FileCallback implements DirectoryCallback {

    @Override
    public int callback(Pointer directoryPathPointer, Pointer outputBufferPointer) {
        String path = MainThread.getInstance()
                .getContext()
                .getFileStreamPath(directoryPathPointer.getString(0L))
                .getAbsolutePath();
        outputBufferPointer.setString(0L, path);
        return 0;
    }
}
