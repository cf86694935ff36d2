/*
 * Maps a holder's numeric error code to an SdkError and packs it, with the holder's status code,
 * error text and fields, into a ConnectionResult2. The static block records EnrollmentStore2's
 * class name and then sets counter.
 */
package util.auth;

import sdk.error.ConnectionResult2;
import sdk.error.SdkError;
import util.enrollment.data.EnrollmentStore2;

public final class ErrorMapper {
    private static int seed;
    private static final String className;
    private static int counter = 1;

    /**
     * Eight codes get their own error. Any other code keeps COMMON_SERVER_ERROR, 581 and 671 to
     * 678 included, so 600 gives the generic error.
     */
    public static ConnectionResult2 mapError(BaseHolder baseHolder) {
        int code = baseHolder.getErrorCode();
        SdkError sdkError = SdkError.COMMON_SERVER_ERROR;
        if (code == 523) {
            sdkError = SdkError.ENROLLMENT_REQUIRED;
        } else if (code == 524) {
            sdkError = SdkError.CARD_NOT_ENROLLED;
        } else if (code == 597) {
            sdkError = SdkError.ENROLLMENT_CREDENTIAL_EXPIRED;
        } else if (code == 555) {
            sdkError = SdkError.ENROLLMENT_TRY_LIMIT_EXCEEDED;
        } else if (code == 554) {
            sdkError = SdkError.ENROLLMENT_WRONG_ACTIVATION_CODE;
        } else if (code == 561) {
            sdkError = SdkError.CARD_STATE_DESYNCHRO;
        } else if (code != 581 && (code < 671 || code > 678)) {
            // 581 and 671-678 keep the generic server error.
            if (code == 603) {
                sdkError = SdkError.SDK_NEED_TO_BE_UPGRADED;
            } else if (code == 599) {
                sdkError = SdkError.DEVICE_STATE_NOT_OK;
            }
        }
        // When the holder has no error text, the message falls back to the chosen error's
        // toString().
        return new ConnectionResult2(sdkError, baseHolder.getStatusCode(), code, null, baseHolder.getError() == null ? sdkError.toString() : baseHolder.getError(), baseHolder.getFields());
    }

    static {
        className = EnrollmentStore2.class.getName();
        int current = seed;
        // (x & 9) + (x | 9) equals x + 9. seed is still 0 here, so counter becomes 9.
        int step = (current & 9) + (current | 9);
        counter = step % 128;
        int parity = step % 2;
    }
}
