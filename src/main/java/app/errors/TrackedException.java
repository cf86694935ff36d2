/*
 * Exception that logs its message through SecureLogger.logError when built, with the tag made by
 * decode; the two-argument form also appends decoded separator text and the cause's rendered stack
 * trace. decode XORs each char with key times its position and with the static cipherKey. It holds
 * CharCipher.lock because both the key and the loop index are shared static fields of CharCipher.
 */
package app.errors;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import cc.CharCipher;

import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public class TrackedException extends Exception {

    private static long cipherKey = -9137900111590814430L;
    private static final long serialVersionUID = 8360700476772223687L;

    public TrackedException(String message) {
        super(message);
        SecureLogger.logError(decode("", 20357 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(),
        		message);
    }
    public TrackedException(String message, Throwable tr) {
        super(message, tr);
        SecureLogger.logError(decode("", TextUtils.indexOf("", '0', 0) + 20358).intern(),
                message+decode("", 50950 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()+ErrorTrace.stackTraceOf(tr));
    }

    // Decodes an obfuscated string constant using the shared cipher state.
    private static String decode(String text, int key) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (CharCipher.lock) {
            CharCipher.key = key;
            char[] decoded = new char[chars.length];
            CharCipher.index = 0;
            while (CharCipher.index < chars.length) {
                int pos = CharCipher.index;
                // The expression is computed as a long, since cipherKey is a long, and the cast to
                // char keeps only its low 16 bits.
                decoded[pos] = (char) (chars[pos] ^ CharCipher.key * pos ^ cipherKey);
                CharCipher.index++;
            }
            return new String(decoded);
        }
    }
}
