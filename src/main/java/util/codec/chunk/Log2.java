package util.codec.chunk;

/**
 * The payment mode that the wallet last stored, as its code bytes ({@code q1.PaymentMode#getCode}); written
 * from its caller ({@code util.payment.secure.PaymentSession}). No file stores a mode, so there is none (null).
 * The card events that {@code util.wallet.CardEnrollment} reports (flagged, enrolled, updated, flushed) have no
 * reader in any file: they are not kept.
 */
public final class Log2 {
    public static final Log2 instance = new Log2();

    private volatile byte[] modeBytes;

    private Log2() {
    }

    public byte[] getModeBytes() {
        return modeBytes;
    }

    public void markFlagged(String cardId) {
    }

    public void onEnrolled(String cardId) {
    }

    public void onUpdated(String cardId) {
    }

    public void flush(String cardId) {
    }
}
