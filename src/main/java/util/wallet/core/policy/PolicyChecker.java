package util.wallet.core.policy;

/**
 * Takes the outcome of a payment check ({@code util.payment.logging.PaymentFlow}): whether the check is active
 * and whether it is supported. No file reads them back, so it only keeps them.
 */
public final class PolicyChecker {
    public static final PolicyChecker INSTANCE = new PolicyChecker();

    private volatile boolean active;
    private volatile boolean supported;

    private PolicyChecker() {
    }

    public void apply(boolean active, boolean supported) {
        this.active = active;
        this.supported = supported;
    }
}
