package util.device;

import app.dataload.DataLoader;

/**
 * A branch of a wallet client's text request: the listener that its {@link StringForwardingCallback} hands
 * the answer on to. Written from that caller (its field {@code listener}); no file shows the branch's own work.
 */
final class StringResponseBranch {
    final DataLoader<String> listener;

    StringResponseBranch(DataLoader<String> listener) {
        this.listener = listener;
    }
}
