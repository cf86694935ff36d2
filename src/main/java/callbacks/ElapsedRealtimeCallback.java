package callbacks;

import android.os.SystemClock;

import com.sun.jna.Pointer;

/**
 * Callback implementation that writes the time since boot in milliseconds
 * into the given pointer.
 */
public final class ElapsedRealtimeCallback implements TimeCallback {
    /**
     * Static state shared by all instances of this callback.
     */
    private static int callNumber = 0;
    private static int lastCallTime = 1;

    @Override
    public final int callback(Pointer requestBuffer) {
        // Counter arithmetic; only the parity of the result selects the branch.
        int callSlot = ((callNumber | 75) << 1) - (callNumber ^ 75);
        lastCallTime = callSlot % 128;

        // Odd slots write at offset 0 and return 0; even slots write at offset 1 and return 1.
        if ((callSlot % 2) != 0) {
            requestBuffer.setLong(0L, SystemClock.elapsedRealtime());
            return 0;
        } else {
            requestBuffer.setLong(1L, SystemClock.elapsedRealtime());
            return 1;
        }
    }
}
