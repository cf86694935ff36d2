/*
 * Runs one fetch for a CharCipher owner and turns any failure into an ErrorResult sent to the same
 * callback. A ResponseException keeps the server's response, status, sub-code, detail message and
 * headers. Any other exception becomes a storage-access error whose message is a decoded prefix
 * followed by the exception text. Both failure paths clear the owner's cached value before
 * reporting, so a failed fetch leaves nothing cached.
 */
package util.enrollment2;

import android.text.TextUtils;

import callback.ResultCallback;

import cipher.CipherState;

import sdk.error.ErrorCategory;
import sdk.error.ErrorResult;

import app.errors.ResponseException;

final class FetchRunnable implements Runnable {
    // Offset subtracted from every char in decodeString
    private static int charOffset = 89;
    // Obfuscation counters; their values are not used elsewhere
    private static int seed;
    private static int lastValue = 1;
    final CharCipher owner;
    final ResultCallback callback;

    // Decodes an obfuscated string: shifts each char, optionally rotates and reverses the result
    private static String decodeString(int length, int shift, int rotation, String s, boolean reverse) {
        char[] chars = s != null ? s.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] result = new char[length];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= length) {
                    break;
                }
                CipherState.currentChar = chars[index];
                result[CipherState.index] = (char) (CipherState.currentChar + shift);
                int current = CipherState.index;
                result[current] -= FetchRunnable.charOffset;
                CipherState.index = current + 1;
            }
            if (rotation > 0) {
                CipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int firstRotation = CipherState.rotation;
                // The first rotation chars move to the end here, then the next copy moves the rest
                // to the front.
                System.arraycopy(copy, 0, result, length - firstRotation, firstRotation);
                int secondRotation = CipherState.rotation;
                System.arraycopy(copy, secondRotation, result, 0, length - secondRotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (true) {
                    int index = CipherState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = result[length - index - 1];
                    index++;
                    CipherState.index = index;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    @Override
    public final void run() {
        int i = seed + 57;
        lastValue = i % 128;
        int parity = i % 2;
        // Success needs no reporting here because fetch receives the callback itself.
        try {
            CharCipher.fetch(owner, callback);
        } catch (ResponseException e) {
            CharCipher.setCachedValue(owner, null);
            ErrorResult errorResult = new ErrorResult(e.getResponse(), e.getStatusCode(), e.getSubCode(), e.getDetailMessage(), e.getHeaders());
            CharCipher.reportError(owner, errorResult, callback);
        } catch (Exception e2) {
            CharCipher.setCachedValue(owner, null);
            StringBuilder sb = new StringBuilder();
            int indexOf = 19 - TextUtils.indexOf("", '0', 0, 0);
            int lastIndexOf = 176 - TextUtils.lastIndexOf("", '0');
            int offsetAfter = 7 - TextUtils.getOffsetAfter("", 0);
            sb.append(decodeString(indexOf, lastIndexOf, offsetAfter, "", false).intern()).append(e2.getMessage());
            ErrorResult errorResult2 = new ErrorResult(ErrorCategory.WSE_STORAGE_ACCESS_ERROR, 0, 0, sb.toString(), null);
            CharCipher.reportError(owner, errorResult2, callback);
        }
        int i2 = seed + 99;
        lastValue = i2 % 128;
        int parity2 = i2 % 2;
    }

    /**
     * Owner and callback are fixed at construction and used by every run.
     */
    FetchRunnable(CharCipher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
