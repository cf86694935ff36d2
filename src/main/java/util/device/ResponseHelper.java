package util.device;

/**
 * The wallet client that owns a {@link ResultCallback}; the callback reads no member of it, and the class
 * that creates one ({@code app.payment.PaymentManager}) waits in src/pending/java.
 */
final class ResponseHelper {
}
