/*
 * Resolves an app-private directory, named by a native C string, through the main thread's Android
 * context and writes its absolute path bytes and length into native memory.
 */
package callbacks;

import com.sun.jna.Pointer;

import app.config2.MainThread;

public final class CacheDirectoryCallback implements DirectoryLengthCallback {
    private static int counter = 1;
    private static int lastSlot;

    @Override
    public final int callback(Pointer name, Pointer buffer, Pointer lengthPointer) {
        // Counter arithmetic; only the parity of the result selects the branch.
        int next = ((counter | 95) << 1) - (counter ^ 95);
        lastSlot = next % 128;

        // With counter at 1, next is 190 - 94 = 96, which is even, so this branch runs; counter
        // never changes here.
        if (next % 2 == 0) {
            byte[] data = MainThread.getInstance()
                    .getContext()
                    .getDir(name.getString(0L), 0)
                    .getAbsolutePath()
                    .getBytes();
            // No zero terminator is written, so this count marks where the path ends.
            lengthPointer.setInt(0L, data.length);
            buffer.write(0L, data, 0, data.length);
            return 0;
        } else {
            byte[] data = MainThread.getInstance()
                    .getContext()
                    .getDir(name.getString(0L), 1)
                    .getAbsolutePath()
                    .getBytes();
            lengthPointer.setInt(1L, data.length);
            buffer.write(0L, data, 1, data.length);
            return 0;
        }
    }
}
