package util.codec2;

import android.content.Context;
import android.provider.Settings;
import util.enrollment.data.LayoutSpec;

/**
 * Enrolment helpers, with the members its callers compile against ({@code util.enrollment.SecurePayload}, {@code util.auth.ApiRequest}).
 * The name given to the session key's blob is not shown by any file (a hidden string): {@link #resolveName}
 * gives an empty name. No file shows where the requesters' settings ({@code util.h.xy.request.SyncRequester},
 * {@code AsyncRequester}: retries and pause) come from: {@link #getLayoutSpec} finds none, and they take their
 * defaults.
 */
public final class EnrollmentUtils {
    private EnrollmentUtils() {
    }

    public static String resolveName() {
        return "";
    }

    /** The device's identifier: Android's id of the device for this app. */
    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device token an enrolment keeps; no file keeps one, so there is none. */
    public static byte[] getDeviceToken() {
        return null;
    }

    public static LayoutSpec getLayoutSpec() {
        return null;
    }
}
