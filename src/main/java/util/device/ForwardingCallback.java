/*
 * Relays each DataLoader callback for a CardResponse to the listener of its ResponseBranch,
 * without changing the arguments.
 */
package util.device;

import com.galtador.tpcsdk.model.ResultProvider;

import error.CardServiceException;

import app.dataload.DataLoader;

import response.CardResponse;

final class ForwardingCallback implements DataLoader<CardResponse> {
    /**
     * The branch's listener field is read on every call, so the target is whatever that field
     * holds at that moment.
     */
    final ResponseBranch branch;

    ForwardingCallback(ResponseBranch support) {
        this.branch = support;
    }

    @Override
    public final void setListener(CardServiceException cardServiceException) {
        this.branch.listener.setListener(cardServiceException);
    }

    @Override
    public final void deliver(ResultProvider<CardResponse> resultProvider) {
        this.branch.listener.deliver( resultProvider);

    }

    @Override
    public final void onStart() {
        this.branch.listener.onStart();
    }
}
