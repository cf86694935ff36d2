package util.codec.chunk;

/**
 * The payment mode that the wallet last stored, as its code bytes ({@code q1.PaymentMode#getCode}); written
 * from its caller ({@code util.payment.secure.PaymentSession}). No file stores a mode, so there is none (null).
 */
public final class Log2 {
    public static final Log2 instance = new Log2();

    private volatile byte[] modeBytes;

    private Log2() {
    }

    public byte[] getModeBytes() {
        return modeBytes;
    }
}
