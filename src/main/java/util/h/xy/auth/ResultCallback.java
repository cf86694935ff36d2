/*
 * Keeps the first result reported through log() and delivers it when flush() runs. If a result was
 * logged and the owner's session has a listener, flush() wraps the message in an ErrorResult with
 * code -103 and hands it to that listener. If there is a result but no listener, it publishes the
 * code, the message and the owner's strict flag through CardRegistry. If nothing was logged, it
 * posts a ResultPoster to the handler, so log() must run before flush() for a result to be
 * delivered.
 */
package util.h.xy.auth;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import cc.CharDecodeState;
import com.welrotec.mfs.fenlafen.cdcvm.h_2;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import util.h.xy.logging.SecureLogger;
import util.payment.flow.CardRegistry;
import util.payment.logging.Logger2;
import util.crypto.jna.ErrorResult;

final class ResultCallback implements Logger2 {

    private static char keyA = '\u65ab';

    private static char keyB = '\u613d';

    private static char keyC = '\u4892';

    private static char keyD = '\ueaea';

    private static int stateA = 0;

    private static int stateB = 1;

    final h_2 callback;

    final PaymentController owner;

    final PaymentChannel channel;

    final long timestamp;

    final boolean verbose;

    final Handler handler;

    /**
     * Set by the first log() call and never cleared, so later log() calls cannot replace the first
     * result.
     */
    private boolean finished;

    private int resultCode;

    private String resultMessage;

    private Throwable resultError;

    ResultCallback(PaymentController paymentController, boolean z, Handler handler, PaymentChannel paymentChannel, long j, h_2 cvmCallback) {
        this.owner = paymentController;
        this.verbose = z;
        this.handler = handler;
        this.channel = paymentChannel;
        this.timestamp = j;
        this.callback = cvmCallback;
        this.finished = false;
        this.resultCode = 0;
        this.resultMessage = "";
        this.resultError = null;
    }

    @Override // util.payment.logging.Logger2
    public final void flush() {
        int i = stateA + 35;
        int i2 = i % 128;
        stateB = i2;
        if (this.finished) {
            i2 += 55;
            stateA = i2 % 128;
            if (PaymentController.getSession(this.owner) != null) {
                stateB = (stateA + 17) % 128;
                if (PaymentController.getSession(this.owner).getListener() != null) {
                    ErrorResult errorResult = new ErrorResult<>(Integer.valueOf(-103), this.resultMessage);
                    SecureLogger.logDebug(decodeString("", 4 + Color.blue(0)).intern(), decodeString("", 14 - TextUtils.indexOf("", '0')).intern());
                    PaymentController.getSession(this.owner).getListener().setResultHandler(errorResult);
                    return;
                }
            }
            PaymentController.refresh();
            CardRegistry.publishResult(this.resultCode, this.resultMessage, this.owner.strict);
        } else {
            PaymentController.refresh();
            this.handler.post(new ResultPoster(this));
        }
    }

    @Override // util.payment.logging.Logger2
    public final void log(int i, String str, Throwable th) {
        int i2 = stateB + 13;
        stateA = i2 % 128;
        // Both parity branches return when a result is already held, so the counter has no effect
        // on the outcome here.
        if (i2 % 2 == 0) {
            if (this.finished) {
                return;
            }
        } else if (this.finished) {
            return;
        }
        this.finished = true;
        this.resultCode = i;
        this.resultMessage = str;
        this.resultError = th;
        stateB = (stateA + 57) % 128;
    }

    // Decodes an obfuscated string with a 16-round block cipher keyed by keyA..keyD.
    private static String decodeString(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // The shared CharDecodeState.index is reset and advanced only inside this lock, so
        // concurrent calls cannot mix their positions.
        synchronized (CharDecodeState.lock) {
            char[] cArr = new char[charArray.length];
            CharDecodeState.index = 0;
            char[] cArr2 = new char[2];
            // Characters are handled in pairs at index and index + 1, so the input length must be
            // even; each decoded pair is written back at the same two positions.
            while (CharDecodeState.index < charArray.length) {
                cArr2[0] = charArray[CharDecodeState.index];
                cArr2[1] = charArray[CharDecodeState.index + 1];
                int i2 = 58224;
                int i3 = 0;
                while (i3 < 16) {
                    cArr2[1] = (char) (cArr2[1] - ((((cArr2[0] << 4) + keyC) ^ (cArr2[0] + i2)) ^ ((cArr2[0] >>> 5) + keyD)));
                    cArr2[0] = (char) (cArr2[0] - ((((cArr2[1] << 4) + keyA) ^ (cArr2[1] + i2)) ^ ((cArr2[1] >>> 5) + keyB)));
                    i3++;
                    i2 -= 40503;
                }
                cArr[CharDecodeState.index] = cArr2[0];
                cArr[CharDecodeState.index + 1] = cArr2[1];
                CharDecodeState.index += 2;
            }
            // Only the first i characters of the decoded array are kept.
            return new String(cArr, 0, i);
        }
    }
}
