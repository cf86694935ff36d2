/*
 * Adapts the CardSession callbacks onto one InfoPanel. The constructor builds the panel from four
 * ReaderView instances, and each override forwards to a single panel method. requestInfo wraps the
 * caller's ResultCallback in a core a_2 callback: panel success reaches onSuccess, and core b_2
 * errors are translated by CardChannel.mapError before onFailure. getSession hands the same panel
 * to code in this package.
 */
package util.cdcvm;

import androidx.annotation.NonNull;

import com.galtador.welrotec.payment.CardManager;
import com.galtador.welrotec.payment.CardSession;
import com.galtador.welrotec.payment.ReaderView;

import util.payment.profile.InfoPanel;

public final class CdcvmWrapper extends CardSession {
    private InfoPanel cancel;

    public CdcvmWrapper(ReaderView frame, ReaderView heading, ReaderView peripheral, ReaderView watchList) {
        cancel = new InfoPanel(frame, heading, peripheral, watchList);
    }

    @Override
    public final void requestInfo (@NonNull final CardManager.ResultCallback<Void> lord) {
        // The success result is cast to Void, so only null or a Void value gets through to the
        // caller without a ClassCastException.
        com.galtador.welrotec.d1.core.a_2 task = new com.galtador.welrotec.d1.core.a_2() {
            @Override
            public final void onSuccess(Object result) {
                lord.onSuccess((Void) result);
            }
            @Override
            public final void a(com.galtador.welrotec.d1.core.b_2 errorCall) {
                lord.onFailure(CardChannel.mapError(errorCall));
            }
        };
        cancel.loadDetails(task);
    }

    @Override
    public final void close () {
        cancel.display();
    }

    @Override
    public final void setStatus (String event) {
        cancel.setTimePattern(event);
    }

    @Override
    public final void showError (String event) {
        cancel.setCaption(event);
    }

    @Override
    public final void showMessage (String event) {
        cancel.setMessage(event);
    }

    @Override
    public final void reset () {
        cancel.release();
    }

    final InfoPanel getSession () {
        return cancel;
    }
}
