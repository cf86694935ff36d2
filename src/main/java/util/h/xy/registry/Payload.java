package util.h.xy.registry;

/**
 * A {@link Source} whose requests answer with their payload response
 * ({@code util.payment.channel.PaymentMessageHandler} tells it apart); no member of its own is called.
 */
public interface Payload extends Source {
}
