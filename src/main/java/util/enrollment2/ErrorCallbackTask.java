/*
 * Reports a c_2 exception to a ConfigData callback. run wraps a decoded prefix plus the exception
 * message in an ErrorResult with OperationResult.INTERNAL_ERROR, logs a decoded tag and message
 * through SecureLogger, and then calls onError with that result. decodeString is the same XOR
 * routine as in DisposeTask, keyed by this class's xorKey.
 */
package util.enrollment2;

import android.graphics.PointF;
import android.os.Process;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.exception.c_2;

import cipher.CharCipher;

import util.h.xy.logging.SecureLogger;
import util.crypto.jna.ErrorResult;

import listener.ConfigData;

import sdk.error.OperationResult;

final class ErrorCallbackTask implements Runnable {
    private static long xorKey = -201288094118263433L;
    /**
     * Each output character is encodedChars[i] ^ (key * i) ^ xorKey truncated to a char, with key
     * taken from the length argument, so character 0 is XORed only with xorKey.
     */
    private static String decodeString(String encodedString, int length) {
        char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;
        synchronized (CharCipher.lock) {
            CharCipher.key = length;
            char[] decodedChars = new char[encodedChars.length];
            CharCipher.index = 0;
                while (true) {
                    if (CharCipher.index < encodedChars.length) {
                        if (true) {
                            decodedChars[CharCipher.index] =
                                    (char) (encodedChars[CharCipher.index]
                                            ^ (CharCipher.key * CharCipher.index) ^ xorKey);
                            CharCipher.index++;

                        }
                    } else {
                        break;
                    }
                }
            return new String(decodedChars);
        }
    }
private static int rotation =1;
private static int state;
    final ISUserInfoCallback owner;
    final c_2 error;
    final ConfigData callback;

    @Override
    public final void run() {
        ErrorResult results = new ErrorResult<>(OperationResult.INTERNAL_ERROR,

                decodeString("", 13292 + Process.getGidForName("")).intern()

                        + error.getMessage());

        // The tag is decoded before the log message, and both strings are interned, so repeated
        // runs reuse the same String instances.
        String tag = decodeString(
                "", 19471 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        float pointLength = PointF.length(0.0F, 0.0F);
        SecureLogger.logDebug(tag,


                decodeString(
                        "", 20201 + (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))
                        .intern());

        // The callback receives the result only after the log call returns.
        callback.onError(results);

        int next = rotation + 63;
        state = next % 128;

    }

    ErrorCallbackTask(ISUserInfoCallback owner, c_2 exception, ConfigData configData) {
        this.owner = owner;
        this.error = exception;
        this.callback = configData;
    }


}
