package lc;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared state of the XOR string decoder in {@code app.runtime.ProcessStamp}: a plain data holder
 * that the decoder locks on while it uses the fields.
 */
public final class XorState {

    public static final Object lock = new Object();

    public static int multiplier;

    public static int index;

    private XorState() {
    }
}
