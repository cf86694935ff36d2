package util.support;

public final class CallbackRunner {
    // Call counters; a value out of step makes the call throw.
    private static int depth;
    private static int level = 1;

    public static void runIfPresent(final Callback2 cb) {
        int entry = depth + 121;
        int current = entry % 128;
        level = current;

        if (cb != null) {
            depth = (current + 115) % 128;
            cb.run();
        }

        int exit = depth + 107;
        level = exit % 128;
        if (exit % 2 != 0) {
            return;
        }
        throw null;
    }
}
