package com.galtador.welrotec.payment;

/**
 * Stand-in for the card SDK's push-message keys (the card SDK is not served). Each key names the
 * data field of the push that carries it; {@link #f} is the message type that asks for a
 * credential replenishment.
 */
public final class n_2 {
    public static final n_2 a = new n_2("type");
    public static final n_2 b = new n_2("cardId");
    public static final n_2 c = new n_2("state");
    public static final n_2 d = new n_2("scheme");
    public static final n_2 e = new n_2("credentials");
    /** A wallet's token of the card, with its wallet. */
    public static final n_2 TOKEN_ID = new n_2("tokenId");
    public static final n_2 WALLET_ID = new n_2("walletId");
    public static final n_2 WALLET_NAME = new n_2("walletName");
    /** The status that {@code CardManager.loadMap} gives when no read answered (no push carries it). */
    public static final n_2 STATUS = new n_2("status");

    public static final String f = "replenish";

    public static final n_2[] KEYS = {a, b, c, d, e, TOKEN_ID, WALLET_ID, WALLET_NAME};

    public final String field;

    private n_2(String field) {
        this.field = field;
    }

    @Override
    public String toString() {
        return field;
    }
}
