package api;

/**
 * The outcome of an SDK call, as its callers read it: whether it succeeded, and its result; a failed one's
 * error code, message, detail and cause ({@code util.enrollment2.CardStatusTask}, {@code util.card.wallet}),
 * none unless an implementation has them.
 * Written from its callers (no file of the tree holds it).
 */
public interface ApiResult<T> {
    boolean isSuccessful();

    T getResult();

    default int getErrorCode() {
        return 0;
    }

    default String getMessage() {
        return null;
    }

    default String getErrorDetail() {
        return null;
    }

    default Throwable getCause() {
        return null;
    }

    default java.util.Map<String, Object> getDetails() {
        return null;
    }
}
