package util.payment.logging;

/**
 * The payment modes that a {@link PaymentFlow} is started in; written from that caller, which names
 * {@link Mode#DEFAULT} and {@link Mode#STANDARD} (and treats any other as a third way).
 */
public final class PaymentController {
    private PaymentController() {
    }

    public enum Mode {
        DEFAULT,
        STANDARD
    }
}
