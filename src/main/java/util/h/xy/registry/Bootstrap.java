package util.h.xy.registry;

/**
 * The step {@code util.h.xy.signature.ModeChecker} runs before it reads the channel flags. No file shows what it
 * would start, so it does nothing.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    public static void initialize() {
    }
}
