package util.device;

import app.dataload.DataLoader;

import response.CardResponse;

/**
 * A branch of a wallet client's card request: the listener that its {@link ForwardingCallback} hands the
 * answer on to. Written from that caller (its field {@code listener}); no file shows the branch's own work.
 */
final class ResponseBranch {
    final DataLoader<CardResponse> listener;

    ResponseBranch(DataLoader<CardResponse> listener) {
        this.listener = listener;
    }
}
