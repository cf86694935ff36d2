// Stand-in for the native liveness/verification library (not served): its licence check refuses every key;
// it keeps the settings it is started with and, having no face model, finds no face in any frame.
package visidon.Lib;

import android.graphics.Rect;

public final class VerificationAPI {

    public enum DetectionMode { VIDEO, STILL }

    /** Status codes. */
    public enum d_2 { OK, ERROR }

    /** Detection accuracy. */
    public enum i_2 { LOW, MEDIUM, HIGH }

    /** Liveness action level. */
    public enum e_2 { OFF, LOW, MEDIUM, HIGH }

    private static b_2 settings;

    private VerificationAPI() {
    }

    /** The licence check: a stand-in holds no licence, so every key is refused. */
    public static synchronized d_2 r(byte[] key) {
        return d_2.ERROR;
    }

    /** Starts the engine with the given settings. */
    public static synchronized d_2 p(b_2 newSettings) {
        if (newSettings == null || newSettings.b <= 0 || newSettings.c <= 0) {
            return d_2.ERROR;
        }
        settings = newSettings;
        return d_2.OK;
    }

    /** Analyses one frame's luminance. */
    public static synchronized a_2 w(byte[] frame) {
        a_2 result = new a_2();
        result.e = new Rect();
        result.q = 0;
        return result;
    }

    /** Stops the engine. */
    public static synchronized void s() {
        settings = null;
    }
}
