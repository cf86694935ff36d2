/*
 * Reports a ParseException to a ConfigData callback. run builds an ErrorResult with
 * OperationResult.INTERNAL_ERROR whose text is a decoded prefix followed by the exception message,
 * writes a debug log entry through SecureLogger, and then calls onError. decodeChars rebuilds text
 * from the static encodedChars array, and the constructor supplies the owner, error and callback
 * that run reads.
 */
package util.enrollment2;

import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.ParseException;

import cipher.CounterLock;

import util.h.xy.logging.SecureLogger;
import util.crypto.jna.ErrorResult;

import listener.ConfigData;

import sdk.error.OperationResult;

final class DecodedErrorTask implements Runnable {
    private static long xorKey = 2502171525795868340L;
    private static char[] encodedChars = {
    };

    /**
     * Produces count characters starting at encodedChars[base], each XORed with index * xorKey and
     * with mask; the char cast keeps only the low 16 bits of that long product.
     */
    private static String decodeChars(int count, int base, char mask) {
        // The loop index lives in the shared static CounterLock.index, so the lock keeps
        // concurrent decodes from stepping on each other's position.
        synchronized (CounterLock.lock) {
            char[] out = new char[count];
            for (CounterLock.index = 0; CounterLock.index < count; CounterLock.index++) {
                out[CounterLock.index] =
                        (char) (encodedChars[base + CounterLock.index] ^ (CounterLock.index * xorKey) ^ mask);
            }
            return new String(out);
        }
    }
private static int counter =1;
private static int rotation;
    final ISUserInfoCallback owner;
    final ParseException error;
    final ConfigData callback;

    @Override
    public final void run() {
        // If error.getMessage() returns null, string concatenation appends the text null instead
        // of failing.
        ErrorResult results = new ErrorResult<>(OperationResult.INTERNAL_ERROR,
                decodeChars(
                        16 + (Process.myTid() >> 22),

                        KeyEvent.keyCodeFromString(""),
                        (char) (3662 - ((Process.getThreadPriority(Process.THREAD_PRIORITY_DEFAULT) + 20) >> 6))).intern()
                         + error.getMessage());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        SecureLogger.logDebug(decodeChars(
                3 - TextUtils.indexOf("", '0', 0),
                15 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (char) (41053 - View.combineMeasuredStates(0, 0))).intern(),

                decodeChars(19 + TextUtils.indexOf("", '0'), 21 - Long.signum(SystemClock.uptimeMillis()),

                (char) (37563 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1))).intern());

        callback.onError(results);
        int next = counter + 97;
        rotation = next % 128;
    }

    DecodedErrorTask(ISUserInfoCallback owner, ParseException e, ConfigData callback) {
        this.owner = owner;
        this.error = e;
        this.callback = callback;
    }
}
