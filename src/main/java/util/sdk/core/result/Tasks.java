package util.sdk.core.result;

import api.ApiResult;

/**
 * Finished results, written from their caller ({@code util.wallet.CardEnrollment}): a successful one with its
 * value, or a failed one with its cause.
 */
public final class Tasks {

    private Tasks() {
    }

    public static <T> ApiResult<T> forResult(final T result) {
        return new ApiResult<T>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public T getResult() {
                return result;
            }
        };
    }

    public static <T> ApiResult<T> forException(final Exception cause) {
        return new ApiResult<T>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public T getResult() {
                return null;
            }

            @Override
            public String getMessage() {
                return cause.getMessage();
            }

            @Override
            public Throwable getCause() {
                return cause;
            }
        };
    }
}
