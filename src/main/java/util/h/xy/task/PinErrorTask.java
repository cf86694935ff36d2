/*
 * Runnable that reports a wrong PIN: it logs, wraps PinResult.WRONG_PIN and a decoded message in
 * an ErrorResult, and hands it to the callback's onResult with the request code. Any failure, a
 * null requestCode included, lands in the catch block, which calls SecurityPolicy.handleError and
 * logs instead. Message text comes from decode, which rebuilds strings from the static encoded
 * table under SharedState.lock.
 */
package util.h.xy.task;

import pin.PinCallback;
import pin.PinResult;

import decode.SharedState;

import util.crypto.jna.ErrorResult;

import util.h.xy.logging.SecureLogger;

final class PinErrorTask implements Runnable {
    private static int mixCounter = 0;
    private static int seedCounter = 1;
    private static char encoded[] = {};
    final SecurityPolicy.Dispatcher dispatcher;
    final PinCallback callback;

    final Byte requestCode;

    // Decodes a string from the encoded character table; params holds offset, length, shift and rotation
    private static String decode(boolean reverse, int params[], String str) {
        try {
            byte bytes[] = str != null ? str.getBytes("") : null;
            // SharedState.index is a static loop counter shared with other code, so every pass
            // below runs under this lock.
            synchronized (SharedState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                // Requires offset + length to fit inside encoded; otherwise arraycopy throws and
                // rethrow passes the exception on.
                System.arraycopy(encoded, offset, chars, 0, length);
                if (bytes != null) {
                    char[] unpacked = new char[length];
                    SharedState.index = 0;
                    char previous = '\0';
                    while (SharedState.index < length) {
                        // Each output char is twice the table char, plus one where the matching
                        // byte is 1, minus the previous output; chars {5, 9} with bytes {1, 0}
                        // give 11, then 18 - 11 = 7. bytes must hold at least length entries.
                        unpacked[SharedState.index] = bytes[SharedState.index] == 1 ? (char) (((chars[SharedState.index] << 1) + 1) - previous) : (char) ((chars[SharedState.index] << 1) - previous);
                        previous = unpacked[SharedState.index];
                        SharedState.index++;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation: with abcde and rotation 2, the first two chars
                    // move to the end, giving cdeab.
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        reversed[SharedState.index] = chars[(length - SharedState.index) - 1];
                        SharedState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        // Subtracts the shift from every char, so a shift of 3 turns 100 into 97.
                        chars[SharedState.index] = (char) (chars[SharedState.index] - params[2]);
                        SharedState.index++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void run() {
        try {
            SecureLogger.logDebug(decode(false, new int[]{}, "").intern(), decode(false, new int[]{}, "").intern());

            final ErrorResult result = new ErrorResult<>(PinResult.WRONG_PIN, decode(false, new int[]{}, "").intern());

            // intValue unboxes requestCode; a null code throws here and takes the error path.
            callback.onResult(requestCode.intValue(), result);
        } catch (Throwable ex) {
            SecurityPolicy.handleError();
            ex.getMessage();

            SecureLogger.logDebug(decode(false, new int[]{}, "").intern(), decode(false, new int[]{}, "").intern());

            seedCounter = (mixCounter + 55) % 128;
            return;
        }

        seedCounter = (mixCounter + 105) % 128;
        seedCounter = (mixCounter + 55) % 128;
    }

    PinErrorTask(SecurityPolicy.Dispatcher dispatcher, PinCallback pinCallback, Byte code) {
        this.dispatcher = dispatcher;
        callback = pinCallback;
        requestCode = code;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked ones included, leave without wrapping;
        // callers write throw rethrow(...) because this method never returns normally.
        throw (T) thrown;
    }
}
