package com.galtador.welrotec.payment;

/**
 * The card SDK's push-message keys, written from their callers ({@code D1MessagingService}, {@code CardManager.loadMap}
 * and {@code util.cdcvm2.RequestSender}). Each key names the data field of the push that carries it; {@link #f} is
 * the message type that asks for a credential replenishment.
 */
public final class n_2 {
    public static final n_2 a = new n_2("type");
    public static final n_2 b = new n_2("cardId");
    /** The status that {@code CardManager.loadMap} gives when no read answered (no push carries it). */
    public static final n_2 STATUS = new n_2("status");

    public static final String f = "replenish";

    public static final n_2[] KEYS = {a, b};

    public final String field;

    private n_2(String field) {
        this.field = field;
    }
}
