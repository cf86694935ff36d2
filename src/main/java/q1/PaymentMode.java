package q1;

/**
 * The payment modes a wallet card can be set to, each with its code (the bytes that
 * {@code util.codec.chunk.Log2#getModeBytes} stores); written from its caller
 * ({@code util.payment.secure.PaymentSession}), with the constants it names. No file shows the codes' values:
 * each mode's code is its ordinal, one byte, so that the modes' codes differ.
 */
public enum PaymentMode {
    CONTACTLESS,
    CONTACTLESS_AND_QR,
    CONTACTLESS_AND_DSRP,
    CONTACTLESS_AND_DSRP_AND_QR,
    DSRP;

    public byte[] getCode() {
        return new byte[] {(byte) ordinal()};
    }
}
