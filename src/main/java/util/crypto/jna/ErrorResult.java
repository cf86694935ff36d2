package util.crypto.jna;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import java.util.HashMap;

/**
 * An error handed to a callback: its code (an {@code OperationResult}, a PIN result, a platform code or an
 * {@code SdkErrorCode}), its message, and where given the exception and the details. Written from its callers
 * (the enrolment tasks of {@code util.enrollment2}, the SDK start's {@code PromptDialog}), with the constructors
 * they call.
 *
 * @param <T> the type of the code
 */
public class ErrorResult<T> implements SdkResult<T> {
    private final T code;
    private final String message;
    private final Throwable throwable;
    private final HashMap<String, Object> details;

    public ErrorResult(T code, String message) {
        this(code, message, null, null);
    }

    public ErrorResult(T code, String message, Throwable throwable) {
        this(code, message, throwable, null);
    }

    public ErrorResult(T code, String message, Throwable throwable, HashMap<String, Object> details) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
        this.details = details;
    }

    @Override
    public T getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return details;
    }
}
