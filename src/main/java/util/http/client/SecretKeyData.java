/*
 * Keeps a private copy of a key byte array with a label, and wipes that copy through
 * ByteUtils.clearBytes when run is invoked as a Callback2. The getters return the stored array and
 * label directly, so anything read through getKeyBytes sees any later wiping done by run. Each
 * call also rewrites two static counters that all instances share.
 */
package util.http.client;

import androidx.annotation.NonNull;

import util.support.ByteUtils;
import util.support.Callback2;

/**
 * Opaque object which contains key-related data.
 */
public final class SecretKeyData implements Callback2 {
    private static int flowIndex = 1;
    private static int flowState;
    private final byte[] keyBytes;
    private final String label;

    public SecretKeyData(@NonNull final byte[] keyBytes, @NonNull final String label) {
        // Cloning keeps later changes to the caller's array away from the stored key, and run then
        // wipes only this copy, not the caller's.
        this.keyBytes = keyBytes.clone();
        this.label = label;
    }

    /**
     * Both branches clear the same array; the test only reads the shared static counters, so the
     * outcome does not depend on it.
     */
    @Override
    public final void run() {
        int next = flowIndex + 19;
        flowState = next % 128;
        if ((next % 2 != 0 ? 100 : 23) != 23) {
            ByteUtils.clearBytes(this.keyBytes);
        } else {
            ByteUtils.clearBytes(this.keyBytes);
        }
    }

    public final String getLabel() {
        int next = ((flowState + 87) - 1) - 1;
        flowIndex = next % 128;
        String label = this.label;
        int masked = flowIndex & 0x5b;
        int state = masked + (flowIndex ^ 0x5b | masked);
        flowState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return label;
    }

    /**
     * Returns the stored array itself rather than a copy, so callers must finish with it before
     * run clears it.
     */
    public final byte[] getKeyBytes() {
        int current = flowIndex;
        int sum = (current & 0x4a) + (current | 0x4a);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowState = next % 128;
        byte[] keyBytes = this.keyBytes;
        int masked = flowState & 0x59;
        int state = masked + (flowState ^ 0x59 | masked);
        flowIndex = state % 128;
        return keyBytes;
    }
}
