package util.crypto.jna;

/**
 * An error handed to a callback: its code (an {@code OperationResult}, a PIN result or a platform code) and
 * its message. Written from its callers (the enrolment tasks of {@code util.enrollment2}), with the
 * constructor they call.
 *
 * @param <T> the type of the code
 */
public class ErrorResult<T> implements com.welrotec.mfs.fenlafen.sdkconfig.e_2<T> {
    private final T code;
    private final String message;

    public ErrorResult(T code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public T getErrorCode() {
        return code;
    }
}
