/*
 * Passes start and error calls straight to the wrapped listener. Results are handed on through a
 * new provider that wraps the original.
 */
package util.device;

import com.galtador.tpcsdk.model.ResultProvider;

import error.CardServiceException;

import app.dataload.DataLoader;

import response.CardResponse;

final class ResultCallback implements DataLoader<CardResponse> {
    final ResponseHelper owner;
    final DataLoader<CardResponse> listener;

    ResultCallback(ResponseHelper helper, DataLoader<CardResponse> cardResponseServiceListener) {
        this.owner = helper;
        this.listener = cardResponseServiceListener;
    }

    @Override
    public final void setListener(CardServiceException cardServiceException) {
        this.listener.setListener(cardServiceException);
    }

    @Override
    public final void deliver(ResultProvider<CardResponse> resultProvider) {
        // The new provider calls the original getResult only when the listener asks for the value.
        // The original is therefore queried lazily, and again on each request.
        this.listener.deliver( () -> {
            CardResponse response = (CardResponse) resultProvider.getResult();
            return response;
        });

    }

    @Override
    public final void onStart() {
        this.listener.onStart();
    }
}
