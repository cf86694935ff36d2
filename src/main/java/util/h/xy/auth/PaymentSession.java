package util.h.xy.auth;

/**
 * A payment session that the APDU handlers start when the reader's field opens and whose polling
 * they stop when it closes (util.apdu.AbstractResponseHandler).
 */
public abstract class PaymentSession extends BaseSession {
    private boolean polling = true;

    public abstract void startSession();

    public void cancelPolling() {
        polling = false;
    }
}
