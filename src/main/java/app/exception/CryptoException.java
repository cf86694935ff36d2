/*
 * A runtime exception that writes itself to SecureLogger.logError as soon as it is built. Each
 * constructor passes the message up to SdkRuntimeException, derives a log tag through the private
 * decode helper, and logs either the bare message or, when a cause is given, the message, a
 * decoded separator and the cause's stack trace text from ErrorTrace. decode reads its source
 * values from last to first. It holds DecodeState2.lock while it writes its length and progress
 * into that class's shared fields.
 */
package app.exception;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import decoding.DecodeState2;

import java.io.UnsupportedEncodingException;

import exceptions2.SdkRuntimeException;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public class CryptoException extends SdkRuntimeException {

    /**
     * Subtracted from each table entry that decode looks up, after the lookup index has been
     * formed.
     */
    private static int offset = 265;
    private static final long serialVersionUID = -7902620038479726326L;
    private static char[] cipherChars = {  };
    /**
     * Checked in order by decode: bytes of altKey are used when this is set, then chars of key
     * when useChars is set, else the sequence array.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;

    public CryptoException(String message) throws UnsupportedEncodingException {
        super(message);
        String logTag = decode(null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, "").intern();
        SecureLogger.logError(logTag, message);
    }

    public CryptoException(String message, Throwable cause) throws UnsupportedEncodingException {
        super(message, cause);
        String line = decode(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "").intern();
        StringBuilder logMsg = new StringBuilder();
        String legacyTrace0 = decode(null, 127 - KeyEvent.keyCodeFromString(""), null, "");
        String trace = ErrorTrace.stackTraceOf(cause);
        // The message comes first, then the decoded separator, then the cause's trace, all in one
        // log entry under the tag built above.
        logMsg.append(message).append(legacyTrace0.intern()).append(trace);
        SecureLogger.logError(line, logMsg.toString());
    }

    // Decodes a string from the character table, reading the given sequence backwards.
    private static String decode(String key, int totalLength, int[] sequence, String altKey) throws UnsupportedEncodingException {
        byte[] keyBytes = altKey != null ? altKey.getBytes("") : null;
        char[] keyChars = key != null ? key.toCharArray() : null;

        // The shared DecodeState2 length and index fields are written inside the loop, so the lock
        // keeps concurrent decodes from mixing them.
        synchronized (DecodeState2.lock) {
            char[] cipherTable = cipherChars;
            int shift = offset;
            if (useBytes) {
                int length = keyBytes.length;
                DecodeState2.length = length;
                char[] decoded = new char[length];
                DecodeState2.index = 0;
                int offset = 0;
                while (offset < DecodeState2.length) {
                    // Reversed read: with three source bytes, the output takes positions 2, 1 and
                    // 0 of the source in that order.
                    int seqByte = keyBytes[DecodeState2.length - 1 - offset];
                    // Byte values are shifted up by totalLength before indexing, whereas the char
                    // and int paths below subtract it.
                    char ch = (char) (cipherTable[seqByte + totalLength] - shift);
                    decoded[DecodeState2.index] = ch;
                    DecodeState2.index = ++offset;
                }
                return new String(decoded);
            } else if (useChars) {
                int length = keyChars.length;
                DecodeState2.length = length;
                char[] decoded = new char[length];
                DecodeState2.index = 0;
                int offset = 0;
                while (offset < DecodeState2.length) {
                    int seqChar = keyChars[DecodeState2.length - 1 - offset];
                    char ch = (char) (cipherTable[seqChar - totalLength] - shift);
                    decoded[DecodeState2.index] = ch;
                    DecodeState2.index = ++offset;
                }
                return new String(decoded);
            } else {
                int length = sequence.length;
                DecodeState2.length = length;
                char[] decoded = new char[length];
                DecodeState2.index = 0;
                int offset = 0;
                while (offset < DecodeState2.length) {
                    int seqVal = sequence[DecodeState2.length - 1 - offset];
                    char ch = (char) (cipherTable[seqVal - totalLength] - shift);
                    decoded[DecodeState2.index] = ch;
                    DecodeState2.index = ++offset;
                }
                return new String(decoded);
            }
        }
    }
}
