package sdk.error;

/**
 * The error of a failed SDK operation: its {@link SdkError} code and status, as the enrolment tasks of
 * {@code util.enrollment2} make it ({@code new ConnectionResult2(code, status, subCode, source, message,
 * cause)}) and read it ({@code getCode}, {@code getStatus}). Written from those callers.
 */
public class ConnectionResult2 {
    private final SdkError code;
    private final int status;
    private final int subCode;
    private final String source;
    private final String message;
    private final Exception cause;

    public ConnectionResult2(SdkError code, int status, int subCode, String source, String message,
                             Exception cause) {
        this.code = code;
        this.status = status;
        this.subCode = subCode;
        this.source = source;
        this.message = message;
        this.cause = cause;
    }

    public SdkError getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
