package util.codec2;

import android.content.Context;
import android.provider.Settings;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError;

import util.bytes.ByteUtils;
import util.enrollment.data.LayoutSpec;
import util.h.xy.request.ResponseCodeException;

/**
 * Enrolment helpers, with the members its callers compile against ({@code util.enrollment.SecurePayload}, {@code util.auth.ApiRequest}).
 * The name given to the session key's blob is not shown by any file (a hidden string): {@link #resolveName}
 * gives an empty name. No file shows where the requesters' settings ({@code util.h.xy.request.SyncRequester},
 * {@code AsyncRequester}: retries and pause) come from: {@link #getLayoutSpec} finds none, and they take their
 * defaults. For a server fetch ({@code util.enrollment.ServerFetchTask}): no file shows which device values or
 * headers an enrolment sends, so both are empty JSON objects; a failed request is a communication error with the
 * exception's type and status; the sent values are wiped afterwards.
 */
public final class EnrollmentUtils {
    private EnrollmentUtils() {
    }

    public static String resolveName() {
        return "";
    }

    public static LayoutSpec getLayoutSpec() {
        return null;
    }

    public static String getEnrollmentDeviceInfo(Context context) {
        return "{}";
    }

    public static byte[] createHeaders() {
        return "{}".getBytes();
    }

    public static util.enrollment.core.data.EnrollmentError toError(ResponseCodeException exception) {
        return new util.enrollment.core.data.EnrollmentError(EnrollmentError.COMMUNICATION_ERROR, exception.getCode(),
                exception.getSubCode(), exception.getMessage(), exception);
    }

    public static void wipe(byte[]... values) {
        ByteUtils.clearAll(values);
    }

    /** The device's identifier: Android's id of the device for this app. */
    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device token an enrolment keeps; no file keeps one, so there is none. */
    public static byte[] getDeviceToken() {
        return null;
    }
}
