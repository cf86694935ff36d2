/*
 * Builds a table from each PaymentExperience ordinal to a case number from 1 to 3, so a switch can
 * branch on that number. The static initializer also steps two private counters modulo 128 while
 * it fills the table.
 */
package com.welrotec.mfs.fenlafen.payment.experience;

/**
 * Maps {@link PaymentExperience} constants to the case indexes of a switch statement.
 */
final class ExperienceSwitchMap {
    /**
     * Sized to the enum's constant count; an entry left at 0 matches no case.
     */
    static final int[] $SwitchMap$com$welrotec$mfs$fenlafen$payment$experience$PaymentExperience;

    private static int flowSeed;

    private static int flowStep;

    static {
        flowSeed = 1;
        $SwitchMap$com$welrotec$mfs$fenlafen$payment$experience$PaymentExperience = new int[PaymentExperience.values().length];
        try {
            // Catching NoSuchFieldError lets the table still load if a constant is absent at run
            // time.
            $SwitchMap$com$welrotec$mfs$fenlafen$payment$experience$PaymentExperience[PaymentExperience.ONE_TAP_REQUIRES_SDK_INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welrotec$mfs$fenlafen$payment$experience$PaymentExperience[PaymentExperience.TWO_TAP_ALWAYS.ordinal()] = 2;
            int step = flowStep;
            // Equals step + 0x45, so a flowStep of 0 gives 69.
            int next = ((step | 0x45) << 1) - (step ^ 0x45);
            flowSeed = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welrotec$mfs$fenlafen$payment$experience$PaymentExperience[PaymentExperience.ONE_TAP_ENABLED.ordinal()] = 3;
            int seed = flowSeed;
            // Equals seed + 0x19, so a seed of 69 gives 94.
            int next = (seed & 0x19) + (seed | 0x19);
            flowStep = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
