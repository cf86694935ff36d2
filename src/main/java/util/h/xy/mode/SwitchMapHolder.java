package util.h.xy.mode;

// Maps Mode constants to switch case indices; also advances the obfuscator's state counters
final class SwitchMapHolder {
    static final int[] $SwitchMap$util$security$core$mode$Mode;
    private static int mixCounter;
    private static int seedCounter;

    static {
        seedCounter = 1;
        $SwitchMap$util$security$core$mode$Mode = new int[Mode.values().length];
        try {
            $SwitchMap$util$security$core$mode$Mode[Mode.DEFAULT.ordinal()] = 1;
            mixCounter = (seedCounter + 29) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$util$security$core$mode$Mode[Mode.PIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$util$security$core$mode$Mode[Mode.PASSWORD.ordinal()] = 3;
            mixCounter = (seedCounter + 107) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$util$security$core$mode$Mode[Mode.PATTERN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$util$security$core$mode$Mode[Mode.BIOMETRIC.ordinal()] = 5;
            final int seed = seedCounter;
            mixCounter = ((seed & 105) + (seed | 105)) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        seedCounter = (mixCounter + 122 - 1) % 128;
    }
}
