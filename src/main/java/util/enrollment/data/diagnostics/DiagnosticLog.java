package util.enrollment.data.diagnostics;

import android.util.Log;

/**
 * Diagnostic log of the enrolment data classes: writes a message under a tag to the Android log
 * ({@code mobilegateway.enrollment.PlatformInfo} logs each getter it serves).
 */
public final class DiagnosticLog {

    private DiagnosticLog() {
    }

    public static void write(String tag, String message) {
        Log.d(tag, message);
    }
}
