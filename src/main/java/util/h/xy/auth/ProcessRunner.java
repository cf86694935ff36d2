/*
 * Runnable that delivers a payment step's result to the verifier's callback. It casts the callback
 * to a listener type, logs, records the result in the record store, then passes the verifier and
 * the stored result to the listener's c method when a callback exists. A throwable from any of
 * these steps is logged and swallowed. stateIndex and stateIndexAlt are counters kept modulo 128
 * that alternate with each other.
 */
package util.h.xy.auth;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.payment.engine.r_2;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;

import cipher.CounterLock;
import util.h.xy.logging.SecureLogger;
import util.sdk.core.control.ControlHub;

final class ProcessRunner implements Runnable {
    private static int stateIndex;
    private static int stateIndexAlt;
    private static long cipherKey;
    private static char[] cipherChars;

    static {
        stateIndex = 0;
        stateIndexAlt = 1;
        cipherKey = -1109337259354813927L;
        cipherChars = new char[0];
    }

    final PaymentStepHandler handler;
    /**
     * The step result, fixed at construction and handed to the listener.
     */
    final v_2 result;

    // Rebuilds an obfuscated string from the encoded character table.
    private static String decrypt(int length, int offset, char mask) {
        // Shares CounterLock with the other decrypt methods. Each char is table[offset + i] XOR (i
        // * cipherKey) XOR mask.
        synchronized(CounterLock.lock) {
            char[] chars = new char[length];
            CounterLock.index = 0;
            while(CounterLock.index < length) {
                chars[CounterLock.index] = (char) (int) (cipherChars[offset + CounterLock.index] ^ CounterLock.index * cipherKey ^ mask);
                ++CounterLock.index;
            }

            return new String(chars);
        }
    }

    @Override
    public final void run() {
        int step = stateIndex + 73;
        stateIndexAlt = step % 128;
        int step1 = step % 2;
        l1: {
            Throwable e1;
            l2: {
                r_2 op;
                int flag;
                try {
                    // A callback of another listener type throws ClassCastException, which the
                    // catch below logs.
                    op = (r_2) handler.verifier.getCallback();
                    ChVerifier.access$4700();
                    String tag = ProcessRunner.decrypt(4 - TextUtils.getTrimmedLength(""), (byte) KeyEvent.getModifierMetaStateMask() + 1,
                            (char) (28052 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern();
                    flag = 0;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    SecureLogger.logDebug(tag,
                            ProcessRunner.decrypt(13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (TextUtils.indexOf("", "", 0, 0) + 1908)).intern());
                    // The record store is told about the result before the null check, so it is
                    // recorded even when no callback exists.
                    ControlHub.RecordStore.onResult();
                    // With no callback the result is not delivered, and no error is logged.
                    if((op != null ? 1 : 0) != 1) {
                        ChVerifier.access$4700();
                        break l1;
                    }
                }
                catch(Throwable error) {
                    e1 = error;
                    break l2;
                }

                int step2 = stateIndex + 9;
                stateIndexAlt = step2 % 128;
                int step3 = step2 % 2;
                try {
                    if((step3 != 0 ? 1 : flag) != 1) {
                        // The verifier and the stored result go to the listener's c method.
                        op.c(handler.verifier, result);
                        throw null;
                    }

                    op.c(handler.verifier, result);
                    break l1;
                }
                catch(Throwable error) {
                    e1 = error;
                }
            }

            // Reached only after a throwable from the cast, the logging, the record store or the
            // listener; it is logged, not rethrown.
            ChVerifier.access$4700();
            e1.getMessage();
            String tag = ProcessRunner.decrypt(4 - ExpandableListView.getPackedPositionType(0L), ViewConfiguration.getJumpTapTimeout() >> 16,
                    (char) (28052 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            // With positive uptime the length is 14. The offset is 17 for any key repeat delay
            // below 65536 ms, and with a positive maximum volume the mask is 21882.
            int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 13;
            int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17;
            float maxVolume = AudioTrack.getMaxVolume();
            SecureLogger.logDebug(tag,
                    ProcessRunner.decrypt(length, offset, (char) (21883 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern());
        }

        int step4 = stateIndex + 77;
        stateIndexAlt = step4 % 128;
        int step5 = step4 % 2;
    }

    /**
     * Both references are kept for the posted run.
     */
    ProcessRunner(PaymentStepHandler handler, v_2 result) {
        super();
        this.handler = handler;
        this.result = result;
    }
}
