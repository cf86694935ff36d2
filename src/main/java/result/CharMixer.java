package result;

import api.ApiResult;

/**
 * A result to wait for (shrunk name), as its implementer {@code util.future.BlockingHolder} gives it:
 * {@code awaitValue} blocks until the outcome is set.
 */
public interface CharMixer<T> {
    ApiResult<T> awaitValue();
}
