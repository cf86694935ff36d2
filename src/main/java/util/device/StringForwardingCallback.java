/*
 * Relays each DataLoader callback for a String result to the listener of its StringResponseBranch.
 */
package util.device;

import com.galtador.tpcsdk.model.ResultProvider;

import error.CardServiceException;

import app.dataload.DataLoader;

final class StringForwardingCallback implements DataLoader<String> {
    final StringResponseBranch branch;

    StringForwardingCallback(StringResponseBranch support) {
        this.branch = support;
    }

    @Override
    public final void setListener(CardServiceException cardServiceException) {
        this.branch.listener.setListener(cardServiceException);
    }

    @Override
    public final void deliver(ResultProvider<String> resultProvider) {
        // The result is wrapped in a provider that calls the original getResult each time its own
        // is called. The branch's listener field is read at call time.
        this.branch.listener.deliver( () -> {
            String str = resultProvider.getResult();
            return str;
        });

    }

    @Override
    public final void onStart() {
        this.branch.listener.onStart();
    }
}
