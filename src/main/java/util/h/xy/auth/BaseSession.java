package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineListener;
import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * A payment session as the APDU handlers see it (util.apdu.AbstractResponseHandler,
 * util.payment.gateway.PaymentEngine): the channel it pays on, the payment's listener that the
 * notifications reach and the engine's listener, both cleared when a command is handled.
 */
public abstract class BaseSession {
    PaymentChannel paymentType;
    private n_2 callback;
    private PaymentEngineListener listener;

    public n_2 getCallback() {
        return callback;
    }

    public void setCallback(n_2 callback) {
        this.callback = callback;
    }

    public void setListener(PaymentEngineListener listener) {
        this.listener = listener;
    }
}
