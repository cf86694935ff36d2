/*
 * Holds private copies of two byte arrays for its callers. run() zeroes both copies through
 * ByteUtils.clearBytes, so it should come after the last use of getFirst or getSecond, which
 * return the held arrays themselves. The static counters are stepped modulo 128 on each call.
 */
package util.http.client;

import util.support.ByteUtils;
import util.support.Callback2;

public final class KeyMaterial implements Callback2 {
    private static int counterA;
    private static int counterB = 1;
    private final byte[] first;
    private final byte[] second;

    public KeyMaterial(byte[] encrypted, byte[] masked) {
        // The constructor clones both arrays, so clearing them in run() does not touch the
        // caller's arrays.
        first = encrypted.clone();
        second = masked.clone();
    }

    @Override
    public final void run() {
        int tick = counterA + 36 - 1;
        int nextB = tick % 128;
        counterB = nextB;
        boolean odd = tick % 2 != 0;
        if (odd) {
            ByteUtils.clearBytes(first);
            ByteUtils.clearBytes(second);
            return;
        }
        ByteUtils.clearBytes(first);
        ByteUtils.clearBytes(second);
    }

    public final byte[] getSecond() {
        int tick = counterA + 68 - 1;
        int nextB = tick % 128;
        counterB = nextB;
        int parity = tick % 2;
        int mask = nextB & 75;
        mask += nextB ^ 75 | mask;
        counterA = mask % 128;
        mask %= 2;
        return second;
    }

    public final byte[] getFirst() {
        int tick = counterB + 52 - 1;
        int nextA = tick % 128;
        counterA = nextA;
        boolean odd = tick % 2 != 0;
        if (odd) {
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return first;
    }
}
