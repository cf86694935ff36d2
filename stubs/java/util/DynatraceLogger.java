// Stand-in for the monitoring agent's logger (the agent is not served): writes to the Android log
// and cuts long values.
package util;

import android.util.Log;

public final class DynatraceLogger {
    private DynatraceLogger() {
    }

    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void logDebug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    /** The value cut to at most maxLength characters; null stays null. */
    public static String truncate(String value, int maxLength) {
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }
}
