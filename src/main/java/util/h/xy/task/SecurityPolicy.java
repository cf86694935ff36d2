package util.h.xy.task;

/**
 * The wallet PIN policy that {@link CompletionTask} and {@code util.auth.AuthTask} consult. No file holds it, so it has
 * only what they call: whether a wallet PIN is set (no file sets one, so none is), and the error hook a failed
 * completion calls (nothing shows more than the call). A PIN entry ({@code util.payment.secure.PaymentSession}) is
 * checked against no stored PIN (no file holds one), so every entry is refused.
 */
public final class SecurityPolicy {

    /** What hands a PIN task on; no member of it is called. */
    interface Dispatcher {
    }

    private static final SecurityPolicy INSTANCE = new SecurityPolicy();

    private boolean walletPinSet;

    public static SecurityPolicy getInstance() {
        return INSTANCE;
    }

    public boolean isWalletPinSet() {
        return walletPinSet;
    }

    /** Whether an entered (masked) PIN is refused; {@code attempts[0]} is left as handed in. */
    public boolean isInvalid(byte[] entry, byte[] attempts) {
        return true;
    }

    static void handleError() {
    }
}
