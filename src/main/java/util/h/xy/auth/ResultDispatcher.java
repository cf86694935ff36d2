/*
 * Runnable that delivers a payment step's result to the verifier's callback, cast to the listener
 * type used for QR errors. It logs, records the result in the record store, and passes the
 * verifier and the result to the listener's c method when a callback exists. A throwable from the
 * cast, the logging or the record store is logged and ends the run; a throwable from the listener
 * is logged the same way. Its log strings use a key-based decrypt that takes its key per call.
 */
package util.h.xy.auth;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.engine.q_2;

import cipher.CharCipher;
import util.h.xy.logging.SecureLogger;
import util.sdk.core.control.ControlHub;

final class ResultDispatcher implements Runnable {
    private static int stateIndex;
    private static int stateIndexAlt;
    private static long cipherKey;

    static {
        stateIndex = 0;
        stateIndexAlt = 1;
        cipherKey = 8202965467192967387L;
    }

    final PaymentStepHandler handler;
    final v_2 result;

    // Rebuilds an obfuscated string with a per-call key.
    private static String decrypt(String source, int key) {
        // A null source leaves chars null, so chars.length throws NullPointerException. The lock
        // is held because the index and key live in the shared CharCipher statics.
        char[] chars = (char[])(source != null ? source.toCharArray() : source);
        synchronized(CharCipher.lock) {
            CharCipher.key = key;
            char[] decoded = new char[chars.length];
            CharCipher.index = 0;
            while(CharCipher.index < chars.length) {
                // Each char is source[i] XOR (key * i) XOR cipherKey.
                decoded[CharCipher.index] = (char) (int) (chars[CharCipher.index] ^ CharCipher.key * CharCipher.index ^ cipherKey);
                ++CharCipher.index;
            }

            return new String(decoded);
        }
    }

    @Override
    public final void run() {
        int step = ResultDispatcher.stateIndexAlt + 41;
        stateIndex = step % 128;
        int step1 = step % 2;
        q_2 op;
        int flag;
        Throwable error;
        try {
            op = (q_2) handler.verifier.getCallback();
            // indexOf returns -1 on an empty string, so the tag key is 26227. That matches the
            // error-path tag key for any scroll delay below 65536 ms.
            SecureLogger.logDebug(ResultDispatcher.decrypt("", 26226 - TextUtils.indexOf("", '0')).intern(),
                    ResultDispatcher.decrypt("", 8999 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
            // The result is recorded before the null check, so it is recorded even when no
            // callback exists.
            ControlHub.RecordStore.onResult();
            // Both branches at the parity test assign the same values, so this flag never changes
            // what the listener receives.
            flag = 1;
            // With no callback, only the counter advances and the result is dropped.
            if((op != null ? 0 : 1) != 0) {
                ChVerifier.access$4700();
                return;
            }
        }
        catch(Throwable e1) {
            error = e1;
            ChVerifier.access$4700();
            error.getMessage();
            SecureLogger.logDebug(ResultDispatcher.decrypt("", 26227 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(),
                    ResultDispatcher.decrypt("", 42089 - TextUtils.indexOf("", "", 0)).intern());
            return;
        }

        int step2 = stateIndex + 23;
        ResultDispatcher.stateIndexAlt = step2 % 128;
        int step3 = step2 % 2;
        try {
            ChVerifier verifier;
            v_2 value;
            if((step3 != 0 ? 0 : flag) != 0) {
                verifier = handler.verifier;
                value = result;
            }
            else {
                verifier = handler.verifier;
                value = result;
            }
            // The verifier and the stored result go to the listener's c method.
            op.c(verifier, value);
            return;
        }
        catch(Throwable e1) {
            error = e1;
        }
        // Reached only after the listener throws; the failure is logged and swallowed.
        ChVerifier.access$4700();
        error.getMessage();
        SecureLogger.logDebug(ResultDispatcher.decrypt("", 26227 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(),
                ResultDispatcher.decrypt("", 42089 - TextUtils.indexOf("", "", 0)).intern());
    }

    /**
     * Both references are kept for the posted run.
     */
    ResultDispatcher(PaymentStepHandler handler, v_2 result) {
        super();
        this.handler = handler;
        this.result = result;
    }
}
