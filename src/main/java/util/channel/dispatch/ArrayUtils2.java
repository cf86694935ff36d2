/*
 * Compares two byte arrays by content with Arrays.equals while stepping the shared static counters
 * stateC and stateD, which stay in 0 to 127 through the modulo. The parity of those counters picks
 * the branches, including whether the result is returned.
 */
package util.channel.dispatch;

import java.util.Arrays;

public class ArrayUtils2 {
    public static String emptyText = "";
    private static int stateD = 1;
    private static int stateC;

    static {
        // The form (x ^ m) + ((x & m) << 1) equals x + m, so with stateD at 1 this sets stateC to
        // 64.
        stateC = ((stateD ^ 63) + ((stateD & 63) << 1)) % 128;
    }

    protected static boolean arraysEqual(byte[] a, byte[] b) {
        int next = stateD + 29;
        stateC = next % 128;
        boolean evenPath = next % 2 == 0;
        // Content equality: two null arrays count as equal, and a null and a non-null array do
        // not.
        boolean equal = Arrays.equals(a, b);
        boolean z;
        if (evenPath && !equal) {
            z = false;
        } else {
            if (equal) {
                int step = stateC + 53;
                int state = step % 128;
                stateD = state;
                int mixed = (state ^ 0x11) + ((state & 0x11) << 1);
                stateC = mixed % 128;
            }
            z = true;
        }
        int last = stateD + 99;
        stateC = last % 128;
        if (last % 2 == 0) {
            return z;
        }
        throw new NullPointerException();
    }
}
