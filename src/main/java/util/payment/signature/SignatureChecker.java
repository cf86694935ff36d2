package util.payment.signature;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;

import util.ui.SignatureListener;

/**
 * Checks whether the device's verification signature lets a payment of a channel go on; written from its
 * caller ({@code util.payment.secure.PaymentSession}), which compares the check's status with
 * {@link SignatureListener#GRANTED} and {@link SignatureListener#DENIED}. No file records a signature check's
 * outcome, so a check has no status (null): neither granted nor denied.
 */
public final class SignatureChecker {
    public static final SignatureChecker instance = new SignatureChecker();

    private SignatureChecker() {
    }

    public Check check(boolean forPayment, PaymentChannel channel) {
        return new Check(null);
    }

    /** The outcome of one check. */
    public static final class Check {
        private final SignatureListener status;

        Check(SignatureListener status) {
            this.status = status;
        }

        public SignatureListener getStatus() {
            return status;
        }
    }
}
