package util.wallet.core.control;

/**
 * The wallet's control state; written from its caller ({@code util.payment.logging.PaymentFlow}), which turns
 * the record store off when a payment check stops it.
 */
public final class ControlHub {
    public static final RecordStore recordStore = new RecordStore();

    private ControlHub() {
    }

    /** Whether recording is on. */
    public static final class RecordStore {
        private volatile boolean enabled = true;

        RecordStore() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
