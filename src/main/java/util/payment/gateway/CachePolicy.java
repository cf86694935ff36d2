package util.payment.gateway;

import util.apdu.ApduSessionState;

/**
 * The response cache of {@link PaymentEngine} over a secure-channel session: bound to the session,
 * refreshed and invalidated by the engine. No file stores a response in it, so it answers none.
 */
final class CachePolicy {
    static final CachePolicy INSTANCE = new CachePolicy();

    private ApduSessionState session;
    private byte[] response;

    private CachePolicy() {
    }

    synchronized byte[] loadResponse(ApduSessionState session) {
        return session == this.session ? response : null;
    }

    synchronized void bind(ApduSessionState session) {
        this.session = session;
    }

    synchronized void refresh() {
        response = null;
    }

    synchronized void invalidate() {
        session = null;
        response = null;
    }
}
