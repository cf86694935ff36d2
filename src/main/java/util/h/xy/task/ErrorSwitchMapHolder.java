package util.h.xy.task;

// Maps PolicyStatus constants to switch case indices; also advances the obfuscator's state counters
final class ErrorSwitchMapHolder {
    private static int seedCounter = 1;
    static final int[] $SwitchMap$util$security$core$task$PolicyStatus = new int[PolicyStatus.values().length];
    private static int mixCounter;

    static {
        try {
            $SwitchMap$util$security$core$task$PolicyStatus[PolicyStatus.IDLE.ordinal()] = 1;
            mixCounter = (seedCounter + 109) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$util$security$core$task$PolicyStatus[PolicyStatus.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$util$security$core$task$PolicyStatus[PolicyStatus.LOCKED.ordinal()] = 3;
            final int seed = seedCounter;
            mixCounter = ((seed ^ 7) + ((seed & 7) << 1)) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
