package util.codec2;

import util.enrollment.data.LayoutSpec;

/**
 * Enrolment helpers, with the one member its callers compile against ({@code util.enrollment.SecurePayload}).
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

    public static LayoutSpec getLayoutSpec() {
        return null;
    }
}
