package com.welrotec.mfs.fenlafen.payment;

/**
 * The payment SDK's start configuration (shrunk name), as {@code util.cdcvm2.CdcvmManager} builds it from the
 * cardholder task's {@link TransactionConfig}: currency and country codes, mode, deadline, strength, whether it is
 * enabled, and a verbose flag. Written from that caller; nothing reads it but the SDK's start.
 */
public final class i_2 {

    private final int currencyCode;
    private final int countryCode;
    private final int mode;
    private final long deadline;
    private final int strength;
    private final boolean enabled;
    private final boolean verbose;

    private i_2(a_2 builder) {
        currencyCode = builder.currencyCode;
        countryCode = builder.countryCode;
        mode = builder.mode;
        deadline = builder.deadline;
        strength = builder.strength;
        enabled = builder.enabled;
        verbose = builder.verbose;
    }

    /** Builder of the configuration. */
    public static final class a_2 {
        private int currencyCode;
        private int countryCode;
        private int mode;
        private long deadline;
        private int strength;
        private boolean enabled;
        private boolean verbose;

        public a_2 b(int value) {
            currencyCode = value;
            return this;
        }

        public a_2 c(int value) {
            countryCode = value;
            return this;
        }

        public a_2 d(int value) {
            mode = value;
            return this;
        }

        public a_2 e(long value) {
            deadline = value;
            return this;
        }

        public a_2 g(int value) {
            strength = value;
            return this;
        }

        public a_2 h(boolean value) {
            enabled = value;
            return this;
        }

        /** Turns verbose output on. */
        public a_2 f() {
            verbose = true;
            return this;
        }

        public i_2 a() {
            return new i_2(this);
        }
    }
}
