package result;

import api.ApiResult;
import async.AsyncOperation;

/**
 * A result to wait for (shrunk name), as its implementer {@code util.future.BlockingHolder} gives it:
 * {@code awaitValue} blocks until the outcome is set. It is the {@link AsyncOperation} that the card-session
 * calls hand back ({@code util.card.session.RemoteGateway}'s {@code api.ApiFuture}).
 */
public interface CharMixer<T> extends AsyncOperation<T> {
    ApiResult<T> awaitValue();
}
