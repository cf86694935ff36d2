package util.h.xy.signature;

/**
 * The state of the wallet's payment card as its stores report it; written from its callers
 * ({@code util.payment.secure.PaymentSession}, {@code util.payment.logging.PaymentFlow}), with the constants they name.
 */
public enum CardStatus {
    NOT_CONFIGURED,
    REGISTERED,
    ENABLED,
    DISABLED,
    READY,
    LIMITED
}
