package async;

import api.ApiResult;

/**
 * An operation that a {@code dcm.WalletService} call starts, its result of type T handed to a
 * {@link ResultCallback}; its callers ({@code util.cdcvm2}) wait for its outcome.
 */
public interface AsyncOperation<T> {
    ApiResult<T> awaitValue();
}
