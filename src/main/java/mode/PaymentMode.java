package mode;

/**
 * The payment channels a card's configuration allows, written from its caller
 * ({@code util.card.session.PaymentSettings}), with the constants that it names.
 */
public enum PaymentMode {
    CONTACTLESS,
    QR,
    DSRP,
    CONTACTLESS_AND_QR,
    CONTACTLESS_AND_DSRP,
    CONTACTLESS_AND_DSRP_AND_QR
}
