package util.card.wallet.result;

import api.ApiResult;
import async.ResultCallback;
import util.future.BlockingHolder;

/**
 * Hands a finished card-session call's result to the holder its caller waits on, written from its caller
 * {@code util.card.session.RemoteGateway}. {@link ResultCallback} has no member that a file calls, so the
 * callback is handed nothing.
 */
public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    public static <T> void deliver(ResultCallback<T> callback, BlockingHolder<T> holder, ApiResult<T> result) {
        holder.setValue(result);
    }
}
