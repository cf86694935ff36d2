package util.h.xy.registry;

import util.tlv.Node;

/**
 * Where a payment handler ({@code util.payment.channel.PaymentMessageHandler}) finds its application: the
 * default response, the registry of payment requests by AID and its kind. Handed in by the handler's maker;
 * written from that caller, with the members it calls.
 */
public interface Source {
    String getDefaultResponse();

    Registry getRegistry();

    Node.Kind getKind();
}
