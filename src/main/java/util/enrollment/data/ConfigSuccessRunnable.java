/*
 * Logs a debug message and then delivers the owner's stored result to the owner's callback through
 * onSuccess. Both log strings come from a local Feistel-style decoder. The decoder keeps its loop
 * index and its two 32-bit halves in static fields of BlockCipher, so it runs under
 * BlockCipher.lock. It clones the key schedule for each call, so prepareKeys works on the copy
 * rather than on the static table.
 */
package util.enrollment.data;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import cc.BlockCipher;
import util.h.xy.logging.SecureLogger;

final class ConfigSuccessRunnable implements Runnable {
    private static int counterA;
    private static int counterB = 1;
    /**
     * Key words for the decoder: indices 0 to 15 are mixed into the sixteen rounds, and 16 and 17
     * into the final step of each block.
     */
    private static int[] keySchedule = {};

    /**
     * Holds the callback and the result that run passes to it; set once in the constructor.
     */
    final RequestCallback owner;

    // Decodes a string with a 16-round Feistel cipher over pairs of ints.
    private static String decode(int[] iArr, int i) {
        // index, left and right are static fields of BlockCipher shared with any other code using
        // them, so the whole decode holds the lock.
        synchronized (BlockCipher.lock) {
            char[] cArr = new char[4];
            // Each input int yields two chars, so the buffer is twice the input length; the second
            // argument later trims it.
            char[] cArr2 = new char[iArr.length << 1];
            int[] clone = keySchedule.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < iArr.length) {
                // A block is two ints, split into four 16-bit chars and rejoined into the left and
                // right halves, so the input length must be even or reading index + 1 runs past
                // the end.
                cArr[0] = (char) (iArr[BlockCipher.index] >> 16);
                cArr[1] = (char) iArr[BlockCipher.index];
                cArr[2] = (char) (iArr[BlockCipher.index + 1] >> 16);
                cArr[3] = (char) iArr[BlockCipher.index + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.prepareKeys(clone);
                // Each round XORs a key word into left, mixes it through feistel into right, then
                // swaps the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    BlockCipher.left ^= clone[i2];
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last round's swap before the final two key words are applied.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= clone[16];
                BlockCipher.left ^= clone[17];
                cArr[0] = (char) (BlockCipher.left >>> 16);
                cArr[1] = (char) BlockCipher.left;
                cArr[2] = (char) (BlockCipher.right >>> 16);
                cArr[3] = (char) BlockCipher.right;
                BlockCipher.prepareKeys(clone);
                // Output chars go to twice the block index, e.g. the block at index 2 fills chars
                // 4 to 7.
                cArr2[BlockCipher.index << 1] = cArr[0];
                cArr2[(BlockCipher.index << 1) + 1] = cArr[1];
                cArr2[(BlockCipher.index << 1) + 2] = cArr[2];
                cArr2[(BlockCipher.index << 1) + 3] = cArr[3];
                BlockCipher.index += 2;
            }
            // Keeps only the first i chars, so i must not exceed twice the input length.
            return new String(cArr2, 0, i);
        }
    }

    ConfigSuccessRunnable(RequestCallback requestCallback) {
        this.owner = requestCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = counterB + 121;
        counterA = i % 128;
        boolean z = i % 2 != 0;
        // getPackedPositionGroup(0L) is 0, so the tag length is 4.
        String intern = decode(new int[]{91797997, 2118321454}, 4 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        int[] iArr = new int[0];
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The message length is 13 minus the sign of the scroll friction, so it is 12 for any
        // positive friction.
        SecureLogger.logDebug(intern, decode(iArr, 13 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern());
        // Owner and result come from the RequestCallback given to the constructor.
        this.owner.callback.onSuccess(this.owner.result);
        int i3 = counterA + 117;
        counterB = i3 % 128;
        boolean z2 = i3 % 2 == 0;
    }
}
