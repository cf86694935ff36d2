/*
 * Runnable that writes two debug strings through SecureLogger, each built by the block decode
 * below, then hands the held ConnectionResult2 to the manager's callback through onResult when a
 * callback is set. decode keeps its block halves and index in static fields of BlockCipher, so
 * every call holds BlockCipher.lock.
 */
package util.auth;

import android.os.SystemClock;
import android.text.TextUtils;
import codec.BlockCipher;
import sdk.error.ConnectionResult2;
import util.h.xy.logging.SecureLogger;

final class ResultTask
        implements Runnable {

    private static int flowCounter;
    private static int flowState = 1;
    private static int[] keySchedule = {};
    final AuthManager manager;
    final ConnectionResult2 result;

    ResultTask(final AuthManager manager, final ConnectionResult2 result) {
        this.manager = manager;
        this.result = result;
    }

    // 16-round Feistel block decryption over pairs of ints
    private static String decode(int[] data, int length) {
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // Works on a copy because reverseKeys reorders the array in place, which leaves the
            // shared keySchedule untouched.
            int[] keys = keySchedule.clone();
            BlockCipher.index = 0;
            while (true) {
                int position = BlockCipher.index;
                if (position >= data.length) {
                    return new String(output, 0, length);
                }
                // Each pass takes two ints as one 64-bit block: each int splits into a high and a
                // low 16-bit char, and these are rejoined into the 32-bit left and right halves.
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                position++;
                block[3] = (char) data[position];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                // Reversed before the rounds so they run from the last key, and reversed back
                // after the block so the next block starts from the same order.
                BlockCipher.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                // Undoes the last round's swap, then XORs in the two final keys, 16 and 17.
                BlockCipher.right = swap ^ keys[16];
                BlockCipher.left ^= keys[17];
                int leftHalf = BlockCipher.left;
                block[0] = (char) (leftHalf >>> 16);
                block[1] = (char) leftHalf;
                int rightHalf = BlockCipher.right;
                block[2] = (char) (rightHalf >>> 16);
                block[3] = (char) rightHalf;
                BlockCipher.reverseKeys(keys);
                int target = BlockCipher.index;
                // Each pair of ints yields four chars at twice the int index; the String keeps the
                // first length chars, so 2 ints with a length of 3 return 3 chars.
                output[target << 1] = block[0];
                output[(target << 1) + 1] = block[1];
                output[(target << 1) + 2] = block[2];
                output[(target << 1) + 3] = block[3];
                BlockCipher.index = target + 2;
            }
        }
    }

    @Override
    public final void run() {
        int[] data = {};
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // The length is 5 minus the sign of the elapsed-time reading, so a positive reading asks
        // for 4 chars.
        SecureLogger.logDebug(decode(data, 5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)).intern(),
                decode(new int[]{},
                10 - TextUtils.indexOf("", '0')).intern());
        if ((AuthManager.access$4900(this.manager) != null ? 1 : 0) != 0) {
            AuthManager.access$4900(this.manager).onResult(this.result);
            int step = flowCounter + 107;
            flowState = step % 128;
            int parity = step % 2;
        }
        int exitStep = flowCounter + 21;
        flowState = exitStep % 128;
        int exitParity = exitStep % 2;
    }
}
