package decoder;

/**
 * Decoder piece, written so that its callers compile; it decodes nothing (see README, payments).
 * The shared length and position of the string decoder of {@code util.channel.dispatch.SecurePrefs} and
 * the monitor that guards them.
 */
public final class DecodeState2
{
    public static int length;
    public static int position;
    public static final Object monitor;

    static {
        monitor = new Object();
    }
}
