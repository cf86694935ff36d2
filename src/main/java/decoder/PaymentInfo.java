package decoder;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared state of the string decoder in {@code util.device.GooglePayWalletManager}: a plain data
 * holder that the decoder locks on while it uses the fields.
 */
public final class PaymentInfo {

    public static final Object lock = new Object();

    public static int pointer;

    public static int key;

    public static char current;

    public static char previous;

    public static int position;

    private PaymentInfo() {
    }
}
