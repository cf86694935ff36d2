package sdk.error;

import java.util.Map;

/**
 * The error of a failed fetch: what it is about, its status and sub code, its message and the answer's
 * headers, as {@code util.enrollment2.FetchRunnable} makes it from a {@code ResponseException} or a storage
 * failure. Written from that caller.
 */
public class ErrorResult {
    private final ErrorCategory category;
    private final int statusCode;
    private final int subCode;
    private final String message;
    private final Map<String, String> headers;

    public ErrorResult(ErrorCategory category, int statusCode, int subCode, String message,
                       Map<String, String> headers) {
        this.category = category;
        this.statusCode = statusCode;
        this.subCode = subCode;
        this.message = message;
        this.headers = headers;
    }
}
