package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.cdcvm.CvmCallback;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * A payment session as the APDU handlers see it (util.apdu.AbstractResponseHandler,
 * util.payment.gateway.PaymentEngine, PaymentController): the channel it pays on, the payment's listener that the
 * notifications reach and the listener of its cardholder verification (cleared when a command is handled). It is
 * the engine state of its payment: active while under way (no file marks it so) and handled once verified.
 */
public abstract class BaseSession implements PaymentEngineState {
    PaymentChannel paymentType;
    private n_2 callback;
    private CvmCallback listener;
    private boolean active;
    private boolean handled;
    private com.welrotec.mfs.fenlafen.payment.e_2 authListener;

    public n_2 getCallback() {
        return callback;
    }

    public void setCallback(n_2 callback) {
        this.callback = callback;
    }

    public CvmCallback getListener() {
        return listener;
    }

    public void setListener(CvmCallback listener) {
        this.listener = listener;
    }

    @Override
    public PaymentChannel getType() {
        return paymentType;
    }

    @Override
    public n_2 h() {
        return callback;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** No file registers a verification session with the engine state: none. */
    @Override
    public Object d(com.welrotec.mfs.fenlafen.payment.AuthenticationMethod method) {
        return null;
    }

    @Override
    public void i(com.welrotec.mfs.fenlafen.payment.e_2 listener) {
        this.authListener = listener;
    }

    /** No file hands the engine state its transaction data: none. */
    @Override
    public com.welrotec.mfs.fenlafen.payment.engine.v_2 j() {
        return null;
    }
}
