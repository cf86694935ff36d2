package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.cdcvm.h_2;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * A payment that waits for its cardholder verification: the session it runs in, the payment's
 * listener that a recorded result is published to ({@link ResultCallback}), and the outcome of the
 * verification ({@link SessionTimeoutListener}), which is told to the verification's listener when
 * the payment is released ({@link ResultPoster}). Written from those callers.
 */
public final class PaymentController {
    final n_2 strict;
    private final BaseSession session;
    private boolean verified;
    private long verifiedAt;

    public PaymentController(BaseSession session, n_2 listener) {
        this.session = session;
        this.strict = listener;
    }

    static BaseSession getSession(PaymentController owner) {
        return owner.session;
    }

    /** Called before each step; its callers show nothing for it to do. */
    static void refresh() {
    }

    synchronized void finishSession(boolean verified, long timestamp) {
        this.verified = verified;
        this.verifiedAt = timestamp;
    }

    synchronized void finalizeAndRelease(PaymentChannel channel, long timestamp, h_2 callback) {
        if (callback != null) {
            if (verified) {
                callback.b();
            } else {
                callback.c();
            }
        }
        if (session != null) {
            session.setListener(null);
        }
    }
}
