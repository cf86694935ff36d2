/*
 * Holds a cloned token byte array and a label, and hands both out to SessionClient.buildRequest,
 * which reads the bytes as UTF-8 and uses the label as a serial number. run, the Callback2 entry
 * point, passes the stored copy to ByteUtils.clearBytes, so it should come after the request has
 * been built. The getters and run also update two static counters shared by every instance.
 */
package util.http.client;

import androidx.annotation.NonNull;

import util.support.ByteUtils;
import util.support.Callback2;

/**
 * Opaque object which contains key-related data.
 */
public final class SecretTokenData implements Callback2 {
    private static int flowIndex = 1;
    private static int flowState;
    private final byte[] keyBytes;
    private final String label;

    public SecretTokenData(@NonNull final byte[] keyBytes, @NonNull final String label) {
        // The clone means the caller's array and this one are independent: wiping either leaves
        // the other untouched.
        this.keyBytes = keyBytes.clone();
        this.label = label;
    }

    @Override
    public final void run() {
        // Either branch clears the same array; the character comparison only depends on the shared
        // static counter.
        flowState = ((flowIndex & 3) + (flowIndex | 3)) % 128;
        if ((flowState % 2 == 0 ? '\"' : 'C') != 'C') {
            ByteUtils.clearBytes(this.keyBytes);
            return;
        }
        ByteUtils.clearBytes(this.keyBytes);
    }

    public final String getLabel() {
        int state = flowState;
        flowIndex = ((((state & 59) | (state | 59)) << 1) - ((state | 59) ^ (state & 59))) % 128;
        String label = this.label;
        flowState = ((((flowIndex | 96) << 1) - (flowIndex ^ 96)) + 0 - 1) % 128;
        return label;
    }

    /**
     * The internal array is returned without copying, so any change the caller makes, or a later
     * run, affects the stored token.
     */
    public final byte[] getKeyBytes() {
        int state = flowState;
        int flipped = state ^ 0x75;
        int next = ((state & 0x75 | flipped) << 1) - ~-flipped - 1;
        flowIndex = next % 128;
        byte[] keyBytes = this.keyBytes;
        int masked = flowIndex & 0x2d;
        int after = masked - ~-(-(flowIndex ^ 0x2d | masked)) - 1;
        flowState = after % 128;
        if (after % 2 == 0) {
            return keyBytes;
        }
        throw null;
    }
}
