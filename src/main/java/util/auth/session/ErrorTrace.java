package util.auth.session;

import android.view.MotionEvent;

import cipher.CipherState2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Shared utility for producing loggable strings from Throwable chains.
 */
public final class ErrorTrace {

    /**
     * Walks the cause chain (at most 50 levels) and joins all messages into a single string.
     */
    public static String buildChainMessage(Throwable t) {
        StringBuffer sb = new StringBuffer("");
        Throwable cur = t;
        int depth = 0;
        int limit = 50;
        while (cur != null && depth < limit) {
            sb.append(decode("", -android.os.Process.getGidForName("")).intern());
            sb.append(cur.getMessage());
            cur = cur.getCause();
            depth++;
        }
        return sb.toString();
    }

    public static void logWarn(String detector, String message) {
        // Does nothing.
    }

    public static void logDebug(String detector, String message) {
        // Does nothing.
    }

    public static void logInfo(String detector, String message) {
        // Does nothing.
    }

    public static String stackTraceOf(Throwable t) {
        if (t == null) {
            return "";
        }
        try {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        } catch (Exception e) {
            return decode("", -MotionEvent.axisFromString("")).intern();
        }
    }

    private static long key = -6763689144528287779L + 2L;

    /**
     * Decodes an obfuscated string; the first four characters only seed the decoding.
     */
    private static String decode(String s, int j) {
        char[] chars = s != null ? s.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char[] out = CipherState2.prepare(key, chars, j);
            CipherState2.position = 4;
            while (CipherState2.position < out.length) {
                CipherState2.offset = CipherState2.position - 4;
                int p = CipherState2.position;
                out[p] = (char) (out[p] ^ out[p % 4] ^ CipherState2.offset * key);
                CipherState2.position++;
            }
            return new String(out, 4, out.length - 4);
        }
    }

}
