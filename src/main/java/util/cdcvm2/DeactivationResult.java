package util.cdcvm2;

/**
 * The outcome of a finished contactless transaction that {@link PaymentController} hands the payment's listener:
 * the two values of the engine's transaction request ({@code engine.g_2}'s {@code b()} and {@code a()}). A holder
 * written from that caller.
 */
public final class DeactivationResult {

    private final Object status;
    private final Object request;

    public DeactivationResult(Object status, Object request) {
        this.status = status;
        this.request = request;
    }

    public Object getStatus() {
        return status;
    }

    public Object getRequest() {
        return request;
    }
}
