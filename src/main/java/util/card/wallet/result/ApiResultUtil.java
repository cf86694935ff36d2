package util.card.wallet.result;

import api.ApiResult;

/**
 * Builds the results of the card-session calls, written from its caller {@code util.card.session.RemoteGateway}:
 * a success with its value, a completion with its value, a failure with the exception's message.
 */
public final class ApiResultUtil {
    /** The error code of a result with no error. */
    public static final int NO_ERROR = 0;
    /** The error code of a failed call. */
    public static final int FAILED = -1;

    private ApiResultUtil() {
    }

    public static <T> ApiResult<T> success(T value) {
        return new Outcome<>(true, value, NO_ERROR, null);
    }

    public static <T> ApiResult<T> done(T value) {
        return success(value);
    }

    public static <T> ApiResult<T> failure(Exception e) {
        return new Outcome<>(false, null, FAILED, e == null ? null : e.getMessage());
    }

    private static final class Outcome<T> implements ApiResult<T> {
        private final boolean successful;
        private final T result;
        private final int errorCode;
        private final String errorDetail;

        Outcome(boolean successful, T result, int errorCode, String errorDetail) {
            this.successful = successful;
            this.result = result;
            this.errorCode = errorCode;
            this.errorDetail = errorDetail;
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
        public String getErrorDetail() {
            return errorDetail;
        }
    }
}
