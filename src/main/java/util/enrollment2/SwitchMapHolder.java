package util.enrollment2;

import util.sdk.core.model.OperationType;

final class SwitchMapHolder {
    static final int[] $SwitchMap$util$sdk$core$model$OperationType;
    // Obfuscation counters; their values are not used elsewhere
    private static int lastValue;
    private static int seed;

    static {
        seed = 1;
        $SwitchMap$util$sdk$core$model$OperationType = new int[OperationType.values().length];
        try {
            $SwitchMap$util$sdk$core$model$OperationType[OperationType.PRIMARY.ordinal()] = 1;
            int i = seed + 39;
            lastValue = i % 128;
            int parity = i % 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave the mapping unset
        }
        try {
            $SwitchMap$util$sdk$core$model$OperationType[OperationType.SECONDARY.ordinal()] = 2;
            int current = seed;
            int i = ((current | 69) << 1) - (current ^ 69);
            lastValue = i % 128;
            int parity = i % 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave the mapping unset
        }
        int last = lastValue;
        int i = (last ^ 53) + ((last & 53) << 1);
        seed = i % 128;
        int parity = i % 2;
    }
}
