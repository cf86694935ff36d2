/*
 * Runnable that logs a debug message and then calls the callback's onComplete. If logging, string
 * decoding or the callback throws, it calls SecurityPolicy.handleError, logs a second message and
 * returns before the last counter update.
 */
package util.h.xy.task;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import pin.PinCallback;

import cipher.ChannelController;

import util.h.xy.logging.SecureLogger;

final class CompletionTask implements Runnable {
    private static long cipherKey = -1413680330973615707L;
    private static int mixCounter = 0;
    private static int seedCounter = 1;
    final SecurityPolicy.Dispatcher dispatcher;
    final PinCallback callback;

    // Decodes an encoded string using the cipher key and the given seed
    private static String decrypt(String str, int seed) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // The lock guards ChannelController's static index and offset, which the loop below uses
        // as its counters, so concurrent decodes cannot step on each other.
        synchronized (ChannelController.lock) {
            char[] decoded = ChannelController.prepare(cipherKey, charArray, seed);
            ChannelController.index = 4;
            while (ChannelController.index < decoded.length) {
                ChannelController.offset = ChannelController.index - 4;
                // Chars 0 to 3 act as a key: at index 4 the offset is 0, so only key char 0 is
                // XORed in; at index 5, key char 1 and the low 16 bits of cipherKey are.
                decoded[ChannelController.index] = (char) (decoded[ChannelController.index] ^ decoded[ChannelController.index % 4] ^ (ChannelController.offset * cipherKey));
                ChannelController.index += 1;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    @Override
    public final void run() {
        final int i = seedCounter + 97;
        mixCounter = i % 128;
        try {
            // normalizeMetaState(0) returns 0, so this seed is 1.
            SecureLogger.logDebug(decrypt("", 1 - KeyEvent.normalizeMetaState(0)).intern(), decrypt("", 1 - (android.os.Process.myTid() >> 22)).intern());

            callback.onComplete();
        } catch (Throwable ex) {
            SecurityPolicy.handleError();
            ex.getMessage();

            SecureLogger.logDebug(decrypt("", (ViewConfiguration.getLongPressTimeout() >> 16) + 1).intern(), decrypt("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
            return;
        }

        seedCounter = (mixCounter + 57) % 128;
    }

    CompletionTask(SecurityPolicy.Dispatcher dispatcher, PinCallback pinCallback) {
        this.dispatcher = dispatcher;
        callback = pinCallback;
    }
}
