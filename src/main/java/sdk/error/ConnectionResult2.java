package sdk.error;

import java.util.Map;

/**
 * The error of a failed SDK operation: its {@link SdkError} code and status, as the enrolment tasks of
 * {@code util.enrollment2} make it ({@code new ConnectionResult2(code, status, subCode, source, message,
 * extras)}, or with the failure's cause before the extras, {@code util.enrollment2.CardStatusTask};
 * {@code util.auth.ErrorMapper} from a server answer) and read it ({@code getCode}, {@code getStatus}; {@code util.cdcvm2.ErrorMapper} all of it).
 * Written from those callers.
 */
public class ConnectionResult2 {
    private final SdkError code;
    private final int status;
    private final int subCode;
    private final String source;
    private final String message;
    private final Map<String, String> extras;
    private final Throwable cause;

    public ConnectionResult2(SdkError code, int status, int subCode, String source, String message,
                             Map<String, String> extras) {
        this.code = code;
        this.status = status;
        this.subCode = subCode;
        this.source = source;
        this.message = message;
        this.extras = extras;
        this.cause = null;
    }

    public ConnectionResult2(SdkError code, int status, int subCode, String source, String message,
                             Throwable cause, Map<String, String> extras) {
        this.code = code;
        this.status = status;
        this.subCode = subCode;
        this.source = source;
        this.message = message;
        this.cause = cause;
        this.extras = extras;
    }

    public SdkError getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getDetailMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return extras;
    }

    public Throwable getCause() {
        return cause;
    }
}
