/*
 * Two stream helpers: one closes any Closeable and swallows IOException, the other overwrites a
 * byte array in place. Both advance a pair of static counters kept below 128.
 */
package util.h.xy.request;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils2 {
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    /**
     * Accepts null and does nothing with it; only IOException from close is swallowed, so runtime
     * exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        int counter = sequenceB;
        // With sequenceB at its initial 1, (1 ^ 65) + ((1 & 65) << 1) is 64 + 2 = 66, the same as
        // 1 + 65.
        int next = (counter ^ 65) + ((counter & 65) << 1);
        sequenceA = next % 128;
        int parity = next % 2;
        if (closeable != null) {
            int step = (counter ^ 57) + ((counter & 57) << 1);
            sequenceA = step % 128;
            int stepParity = step % 2;
            try {
                closeable.close();
                int after = sequenceA + 102 - 1;
                sequenceB = after % 128;
                int afterParity = after % 2;
            } catch (IOException e) {
                // errors while closing are ignored
            }
        }
        int last = sequenceB + 99;
        sequenceA = last % 128;
        if (last % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes into the caller's array itself and returns nothing; a null array returns early.
     */
    public static void zeroBytes(byte[] bytes) {
        int counter = sequenceA;
        int next = (counter & 43) + (counter | 43);
        sequenceB = next % 128;
        int parity = next % 2;
        if (bytes == null) {
            int step = (counter & 35) + (counter | 35);
            sequenceB = step % 128;
            if (step % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i = 0;
        // On each pass the counter parity picks how far the index moves, one place or ten.
        while (i < bytes.length) {
            int step = sequenceB + 49;
            sequenceA = step % 128;
            if (step % 2 == 0) {
                bytes[i] = 0;
                i++;
                continue;
            }
            bytes[i] = 1;
            i += 11;
            i--;
        }
        int current = sequenceB;
        int last = ((current | 101) << 1) - (current ^ 101);
        sequenceA = last % 128;
        int lastParity = last % 2;
    }
}
