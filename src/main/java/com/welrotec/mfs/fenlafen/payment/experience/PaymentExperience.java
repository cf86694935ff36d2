package com.welrotec.mfs.fenlafen.payment.experience;

import util.auth.session.AuthMethodLabels;

/**
 * Payment Experience enum
 */
public enum PaymentExperience {

    /** One tap payment experience that requires an initialized SDK. */
    ONE_TAP_REQUIRES_SDK_INITIALIZED(AuthMethodLabels.ONE_TAP_REQUIRES_SDK_INITIALIZED_LABEL),

    /** One tap payment experience. */
    ONE_TAP_ENABLED(AuthMethodLabels.ONE_TAP_ENABLED_LABEL),

    /** Two tap payment experience. */
    TWO_TAP_ALWAYS(AuthMethodLabels.TWO_TAP_ALWAYS_LABEL);

    private String label;

    PaymentExperience(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
