package com.galtador.welrotec.payment;

/**
 * Stand-in for the card SDK's task type (the card SDK is not served): what {@link CardManager#execute} runs, by
 * its kind. A remote task is the cardholder-verification task ({@code d1.f_2}) that {@code CardManager} hands to
 * {@code util.cdcvm2.CdcvmManager.verifyCardholder}.
 */
public interface CardTask extends com.galtador.welrotec.d1.f_2 {

    /** The kinds of task that {@link CardManager} tells apart. */
    enum Type {
        SECURE,
        LEGACY,
        REMOTE
    }

    Type getType();
}
