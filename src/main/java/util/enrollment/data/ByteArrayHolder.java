/*
 * Keeps a string's bytes for a j_2 subtype, and d() hands out a clone so callers cannot change the
 * stored array.
 */
package util.enrollment.data;

import com.welrotec.mfs.fenlafen.mobilegateway.j_2;

public final class ByteArrayHolder extends j_2 {
    // Counters driving the opaque branch checks.
    private static int state;
    private static int step = 1;
    private final byte[] bytes;

    public ByteArrayHolder(String content) {
        // getBytes uses the platform default charset.
        this.bytes = content.getBytes();
    }

    public final byte[] d() {
        int current = ByteArrayHolder.step;
        int next = ((current | 1) << 1) - (current ^ 1);
        state = next % 128;
        int parity = next % 2;
        byte[] copy = this.bytes.clone();
        int after = ByteArrayHolder.step;
        // Equals step + 45; step is never reassigned here, so this is 46, which is even, and the
        // copy is returned.
        int afterNext = (after ^ 0x2d) + ((after & 0x2d) << 1);
        state = afterNext % 128;
        if (afterNext % 2 == 0) {
            return copy;
        }
        throw null;
    }
}
