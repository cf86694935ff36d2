package util.codec2;

/**
 * Enrolment helpers, with the one member its callers compile against ({@code util.enrollment.SecurePayload}).
 * The name given to the session key's blob is not shown by any file (a hidden string): {@link #resolveName}
 * gives an empty name.
 */
public final class EnrollmentUtils {
    private EnrollmentUtils() {
    }

    public static String resolveName() {
        return "";
    }
}
