package util.holder;

/**
 * The event types that have a processor in {@link ProcessorAccess}; written from its caller
 * ({@code util.payment.logging.PaymentFlow}), with the one it names.
 */
public enum EventType {
    SIGNATURE
}
