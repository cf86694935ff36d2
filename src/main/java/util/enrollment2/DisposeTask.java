/*
 * Hands the owner's current result to a ResultSink. run calls ensureReady, writes a debug log
 * entry whose tag and message come from decodeString, and then passes getResult(owner) to
 * sink.deliver.
 */
package util.enrollment2;

import android.text.TextUtils;

import cipher.CharCipher;

import util.h.xy.logging.SecureLogger;

import listener.ResultSink;

final class DisposeTask implements Runnable {
    private static long xorKey = -3000197670781519660L;
    /**
     * Decodes by XORing each character with key * index and with xorKey, where key is the length
     * argument stored in CharCipher.key; a null input would throw at encodedChars.length.
     */
    private static String decodeString(String encodedString, int length) {
        char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;
        // CharCipher.key and CharCipher.index are shared statics, so the whole decode holds
        // CharCipher.lock.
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
    final ResultSink sink;

    @Override
    public final void run() {
        int next = state + 31;
        rotation = next % 128;

        ISUserInfoCallback.ensureReady();

        SecureLogger.logDebug(decodeString(
                "", 64218 + TextUtils.lastIndexOf("", '0', 0)).intern(),

                decodeString("", 45587 - TextUtils.indexOf(
                        "", "",
                        0)).intern());

        sink.deliver(ISUserInfoCallback.getResult(owner));

        next = state + 111;
        rotation = next % 128;

        // state is only read in this class, so next stays 0 + 111 = 111, which is odd, and run
        // returns before the throw null.
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    DisposeTask(ISUserInfoCallback owner, ResultSink sink) {
        this.owner = owner;
        this.sink = sink;
    }
}
