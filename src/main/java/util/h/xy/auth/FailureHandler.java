/*
 * Runnable posted for a failed payment step. It fetches the verifier's callback as the listener
 * type the error report uses for contactless payments, logs, and passes the verifier to the
 * listener's e method when a callback exists. Any throwable from the cast, the logging or the
 * listener is logged and swallowed. The static offset feeds decrypt, while shift and stateIndex
 * are counters kept modulo 128 that alternate with each other.
 */
package util.h.xy.auth;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import cipher.CipherState;
import util.h.xy.logging.SecureLogger;

final class FailureHandler implements Runnable {
    private static int offset;
    private static int shift;
    private static int stateIndex;

    static {
        offset = 74;
        shift = 0;
        stateIndex = 1;
    }

    /**
     * Gives access to the verifier whose callback is notified.
     */
    final PaymentStepHandler handler;

    // Rebuilds an obfuscated string by shifting, rotating and optionally reversing it.
    private static String decrypt(int length, int base, int rotation, String source, boolean reverse) {
        // Each char is source[i] + base - offset, truncated to 16 bits. Next comes a left rotation
        // by the given count, then an optional reverse. length must not exceed the source length.
        char[] chars = (char[])(source != null ? source.toCharArray() : source);
        synchronized(CipherState.lock) {
            char[] decoded = new char[length];
            CipherState.index = 0;
            while(CipherState.index < length) {
                CipherState.current = chars[CipherState.index];
                decoded[CipherState.index] = ((char)(CipherState.current + base));
                decoded[CipherState.index] -= FailureHandler.offset;
                ++CipherState.index;
            }

            if(rotation > 0) {
                CipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - CipherState.rotation, CipherState.rotation);
                System.arraycopy(copy, CipherState.rotation, decoded, 0, length - CipherState.rotation);
            }

            if(reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while(CipherState.index < length) {
                    reversed[CipherState.index] = decoded[length - CipherState.index - 1];
                    ++CipherState.index;
                }

                decoded = reversed;
            }

            return new String(decoded);
        }
    }

    @Override
    public final void run() {
        Throwable error;
        l1: {
            com.welrotec.mfs.fenlafen.payment.engine.d_2 op;
            l2: {
                try {
                    ChVerifier.access$4700();
                    op = (com.welrotec.mfs.fenlafen.payment.engine.d_2) handler.verifier.getCallback();
                    int length = ImageFormat.getBitsPerPixel(0) + 5;
                    // indexOf on an empty string returns -1, so base is 148; with offset 74 each
                    // char shifts up by 74.
                    int base = TextUtils.indexOf("", '0', 0) + 149;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    SecureLogger.logDebug(FailureHandler.decrypt(length, base, scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1,
                            "", true).intern(),
                            FailureHandler.decrypt(10 - TextUtils.indexOf("", '0', 0), Color.red(0) + 149, Color.green(0) + 7,
                            "", false).intern());
                    // 70 means a callback exists, so control jumps to the call below. Otherwise
                    // only the counters change and the task returns.
                    if((op != null ? 70 : 40) == 70) {
                        break l2;
                    }
                    ChVerifier.access$4700();
                }
                catch(Throwable e1) {
                    error = e1;
                    break l1;
                }
                int step = FailureHandler.stateIndex + 27;
                FailureHandler.shift = step % 128;
                int step1 = step % 2;
                return;
            }
            int step2 = FailureHandler.shift + 91;
            FailureHandler.stateIndex = step2 % 128;
            int step3 = step2 % 2;
            try {
                // Both arms pass the same verifier, so parity never changes the argument.
                op.e((step3 == 0 ? 0 : 1) != 1 ? handler.verifier : handler.verifier);
                return;
            }
            catch(Throwable e1) {
                error = e1;
            }
        }
        // Reached only after a throwable. It is logged and not rethrown, so the listener's failure
        // never leaves the main-thread task.
        ChVerifier.access$4700();
        error.getMessage();
        SecureLogger.logDebug(FailureHandler.decrypt(4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                148 - KeyEvent.normalizeMetaState(0), -android.os.Process.getGidForName(""), "",
                true).intern(),
                FailureHandler.decrypt(android.os.Process.getGidForName("") + 13, -16777068 - Color.rgb(0, 0, 0),
                5 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                "", false).intern());
    }

    FailureHandler(PaymentStepHandler handler) {
        super();
        this.handler = handler;
    }
}
