package util.tlv;

/**
 * A node that a {@link PacketFrame} refers to (primary, secondary and a list); its callers only store and hand
 * it back, so it has no members. {@link Kind} is the kind of a payment source
 * ({@code util.payment.channel.PaymentMessageHandler} compares it with the one kind it names).
 */
public class Node {
    public enum Kind {
        RESTRICTED
    }
}
