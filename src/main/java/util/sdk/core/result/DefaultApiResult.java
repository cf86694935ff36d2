package util.sdk.core.result;

import api.ApiResult;

/**
 * The result of a {@code util.auth.ApiRequest}: the response holder and whether the request
 * succeeded, or a failure's message and error code. Written from its callers.
 */
public class DefaultApiResult<T> implements ApiResult<T> {
    private final T result;
    private final boolean successful;
    private final String message;
    private final int errorCode;

    public DefaultApiResult(T result, boolean successful, String message, int errorCode) {
        this.result = result;
        this.successful = successful;
        this.message = message;
        this.errorCode = errorCode;
    }

    public DefaultApiResult(T result, boolean successful, String message) {
        this(result, successful, message, 0);
    }

    /** A failure with its message and error code. */
    public DefaultApiResult(String message, int errorCode) {
        this(null, false, message, errorCode);
    }

    /** A failure with its message. */
    public DefaultApiResult(String message) {
        this(null, false, message, 0);
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public T getResult() {
        return result;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
