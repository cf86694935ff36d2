/*
 * Receives the result of the activation code check started by ActivateCallback and turns it into a
 * log line and a call on the owning operation's callback. setListener reports failure and deliver
 * reports success. Log tags and message fragments are rebuilt at run time by decode from a char
 * sequence and a numeric step, and shared static counters are advanced along each path.
 */
package util.cache2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.securelog.c_2;
import com.galtador.tpcsdk.model.ResultProvider;

import app.dataload.DataLoader;
import error.CardServiceException;
import logging.LogUtil;
import util.adapter.PairState;

final class ActivationListener implements DataLoader<Boolean> {

    /**
     * Only the low 16 bits take effect, because each decoded value is cast to char.
     */
    public static long xorKey = 4326985385902672766L;
    // State counters stepped along the call paths
    private static int cursor;
    private static int seedState = 1;

    /**
     * Gives access to the TokenOperation whose callback and card id the results are reported
     * against.
     */
    final ActivateCallback activateCallback;

    // Decodes an obfuscated string with the given step and xorKey into out[0]
    private static void decode(final String encoded, final int step, final Object[] out) {
        // A null input leaves chars null, so chars.length throws NullPointerException.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The loop index and step live in static PairState fields, so the lock keeps concurrent
        // decodes from overwriting each other's position.
        synchronized (PairState.lock) {
            PairState.valueB = step;
            char[] decoded = new char[chars.length];
            PairState.valueA = 0;
            while (true) {
                int index = PairState.valueA;
                if (index >= chars.length) {
                    break;
                }
                // Multiplication binds first, so for index 2 and step 10 the char is XORed with 20
                // and then with xorKey, and the cast keeps the low 16 bits.
                decoded[index] = (char) (chars[index] ^ PairState.valueB * index ^ xorKey);
                PairState.valueA++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    @Override
    public final void setListener(final CardServiceException error) {
        // Converts the service error into the payment error type, which is logged at ERROR level
        // and then passed to the caller.
        e_2 cardException = TpcCallbackHandler.buildError(error, this.activateCallback.operation.sdkContext);
        c_2 level = c_2.ERROR;
        int firstStep = 50207 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] firstOut = new Object[1];
        decode("", firstStep, firstOut);
        String tag = ((String) firstOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The ternary makes the step 33521 for any thread time of zero or more, 33522 for exactly
        // -1 and 33523 below that.
        int secondStep = 33522 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        Object[] secondOut = new Object[1];
        decode("", secondStep, secondOut);
        StringBuilder withFirstPart = builder.append(((String) secondOut[0]).intern()).append(cardException.b());
        int thirdStep = TextUtils.lastIndexOf("", '0', 0) + 12098;
        Object[] thirdOut = new Object[1];
        decode("", thirdStep, thirdOut);
        StringBuilder withMessage = withFirstPart.append(((String) thirdOut[0]).intern()).append(cardException.getMessage());
        int fourthStep = 26538 - TextUtils.indexOf("", '0', 0);
        Object[] fourthOut = new Object[1];
        decode("", fourthStep, fourthOut);
        LogUtil.log(level, tag, withMessage.append(((String) fourthOut[0]).intern()).append(LogUtil.describe(this.activateCallback.operation.cardId)).toString());

        // The caller hears of the failure only after the log line is written, and receives the
        // payment error built above.
        this.activateCallback.operation.callback.onFailure(cardException);

        int step = cursor + 3;
        seedState = step % 128;
        int parity = step % 2;
    }

    @Override
    public final void deliver(final ResultProvider<Boolean> result) {
        // The Boolean inside result is never read, so any delivered result counts as success and
        // onSuccess gets null.
        c_2 level = c_2.WARN;
        // For a process id below 4194304 the shift adds 0, so the step is 50207.
        int firstStep = (android.os.Process.myPid() >> 22) + 50207;
        Object[] firstOut = new Object[1];
        decode("", firstStep, firstOut);
        String tag = ((String) firstOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int secondStep = 58631 - TextUtils.getTrimmedLength("");
        Object[] secondOut = new Object[1];
        decode("", secondStep, secondOut);
        LogUtil.log(level, tag, builder.append(((String) secondOut[0]).intern()).append(LogUtil.describe(this.activateCallback.operation.cardId)).toString());

        this.activateCallback.operation.callback.onSuccess(null);

        int step = cursor + 37;
        seedState = step % 128;
        if ((step % 2 == 0 ? 33 : 98) != 33) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    ActivationListener(final ActivateCallback activateCallback) {
        this.activateCallback = activateCallback;
    }

    @Override
    public final void onStart() {
        // Only advances the shared static counter; it starts no work.
        int step = seedState + 105;
        cursor = step % 128;
        int parity = step % 2;
    }
}
