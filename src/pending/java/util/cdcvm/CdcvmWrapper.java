package util.cdcvm;

import androidx.annotation.NonNull;

import com.galtador.welrotec.payment.j_2;
import com.galtador.welrotec.payment.k_2;

import util.payment.profile.InfoPanel;

public final class CdcvmWrapper extends com.galtador.welrotec.d1.b_2 {
    private InfoPanel cancel;

    public CdcvmWrapper(k_2 frame, k_2 heading, k_2 peripheral, k_2 watchList) {
        cancel = new InfoPanel(frame, heading, peripheral, watchList);
    }

    @Override
    public final void f (@NonNull final j_2.j_3<Void> lord) {
        com.galtador.welrotec.d1.core.a_2 task = new com.galtador.welrotec.d1.core.a_2() {
            @Override
            public final void onSuccess(Object result) {
                lord.onSuccess((Void) result);
            }
            @Override
            public final void a(com.galtador.welrotec.d1.core.b_2 errorCall) {
                lord.a(CardChannel.mapError(errorCall));
            }
        };
        cancel.loadDetails(task);
    }

    @Override
    public final void a () {
        cancel.display();
    }

    @Override
    public final void c (String event) {
        cancel.setTimePattern(event);
    }

    @Override
    public final void d (String event) {
        cancel.setCaption(event);
    }

    @Override
    public final void e (String event) {
        cancel.setMessage(event);
    }

    @Override
    public final void g () {
        cancel.release();
    }

    final InfoPanel getSession () {
        return cancel;
    }
}
