package util.h.xy.registry;

/**
 * The payment requests of a {@link Source} by application identifier (hexadecimal text); null where none is
 * registered. Written from its caller ({@code util.payment.channel.PaymentMessageHandler}).
 */
public interface Registry {
    PaymentRequest find(String aid);
}
