package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.n_2;

import util.card.session.ContactlessSession;
import util.payment.flow.TimeoutConfig;
import util.payment.secure.ServiceFactory;

/**
 * A payment session with a cardholder verification ({@link ChVerifier}): the payment's listener, the
 * factory its steps load their services from, the verification method asked for, the contactless
 * session it pays in and its time-outs (read from {@link TimeoutConfig}). The APDU handlers start it
 * when the reader's field opens and stop its polling when it closes (util.apdu.AbstractResponseHandler).
 */
public abstract class PaymentSession extends BaseSession {
    static long timeoutMillis;
    static long delayMillis;

    private final ServiceFactory loaderFactory;
    private final boolean startImmediately;
    private boolean polling = true;
    AuthenticationMethod requestContext;
    ContactlessSession activeSession;

    protected PaymentSession(n_2 transactionContext, ServiceFactory loaderFactory, boolean startImmediately) {
        setCallback(transactionContext);
        this.loaderFactory = loaderFactory;
        this.startImmediately = startImmediately;
    }

    public abstract void startSession();

    /** The step of the verification for the method asked; its result. */
    abstract Object processRequest(AuthenticationMethod requestContext);

    public void cancelPolling() {
        polling = false;
    }

    /** Runs the verification step; its result when it is a verification value, else null. */
    public synchronized v_2 fetchCurrent(boolean forwardOrBackward, boolean logLeft) {
        Object result = processRequest(requestContext);
        return result instanceof v_2 ? (v_2) result : null;
    }

    public synchronized v_2 verify(boolean needOneMoreToggle) {
        return fetchCurrent(needOneMoreToggle, false);
    }

    /** Pays on the channel in the given contactless session. */
    public boolean setCallback(PaymentChannel channel, ContactlessSession contactlessSession) {
        paymentType = channel;
        return true;
    }

    /** What the session's steps are run with: the factory they load their services from. */
    Object getParameters() {
        return loaderFactory;
    }

    void loadTimeoutConfig() {
        timeoutMillis = TimeoutConfig.getReadTimeout();
    }

    void loadDelayConfig() {
        delayMillis = TimeoutConfig.getConnectTimeout();
    }
}
