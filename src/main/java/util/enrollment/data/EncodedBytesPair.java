/*
 * Holds two strings as byte arrays for an m_2 subtype. d() returns a copy of the primary bytes and
 * e() a copy of the secondary bytes, and each returns null when its array is absent or empty.
 * Cloning keeps callers from changing the stored arrays. The counter updates on each path never
 * change which value comes back.
 */
package util.enrollment.data;

import android.text.TextUtils;

import com.welrotec.mfs.fenlafen.mobilegateway.m_2;

public final class EncodedBytesPair extends m_2 {
    // Counters driving the opaque branch checks.
    private static int state;
    private static int step = 1;
    private final byte[] primaryBytes;
    private byte[] secondaryBytes;

    public EncodedBytesPair(String primary, String secondary) {
        this.primaryBytes = primary.getBytes();
        // secondary is kept only when it is non-null and non-empty, so secondaryBytes otherwise
        // stays null and e() returns null.
        if (!TextUtils.isEmpty(secondary)) {
            this.secondaryBytes = secondary.getBytes();
        }
    }

    public final byte[] d() {
        int current = EncodedBytesPair.step;
        int next = current + 80 - 1;
        EncodedBytesPair.state = next % 128;
        int parity = next % 2;
        byte[] primaryBytes = this.primaryBytes;
        // An empty primary string passes this test but fails the length check, so d() falls
        // through and returns null.
        if (primaryBytes != null) {
            int check = current + 59;
            EncodedBytesPair.state = check % 128;
            int checkParity = check % 2;
            if (primaryBytes.length > 0) {
                int cloneStep = (current ^ 0x33) + ((current & 0x33) << 1);
                EncodedBytesPair.state = cloneStep % 128;
                int cloneParity = cloneStep % 2;
                byte[] copy = primaryBytes.clone();
                int after = EncodedBytesPair.step + 25;
                EncodedBytesPair.state = after % 128;
                int afterParity = after % 2;
                return copy;
            }
        }
        int fallback = EncodedBytesPair.state;
        // (a & b) + (a | b) equals a + b, so step becomes (state + 125) % 128.
        int fallbackNext = (fallback & 0x7d) + (fallback | 0x7d);
        EncodedBytesPair.step = fallbackNext % 128;
        int fallbackParity = fallbackNext % 2;
        return null;
    }

    public final byte[] e() {
        int current = EncodedBytesPair.state;
        int next = ((current | 0x45) << 1) - (current ^ 0x45);
        int stepValue = next % 128;
        EncodedBytesPair.step = stepValue;
        int parity = next % 2;
        if (this.secondaryBytes != null) {
            byte[] secondaryBytes = this.secondaryBytes;
            if (secondaryBytes.length > 0) {
                // Adding 108 and then subtracting 1 sets state to (step + 107) % 128, using the
                // step just stored.
                stepValue += 108;
                int cloneStep = stepValue - 1;
                EncodedBytesPair.state = cloneStep % 128;
                int cloneParity = cloneStep % 2;
                byte[] copy = secondaryBytes.clone();
                int after = EncodedBytesPair.step;
                int afterNext = (after & 0x61) + (after | 0x61);
                EncodedBytesPair.state = afterNext % 128;
                int afterParity = afterNext % 2;
                return copy;
            }
        }
        return null;
    }
}
