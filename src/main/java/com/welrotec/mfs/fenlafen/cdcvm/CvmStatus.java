package com.welrotec.mfs.fenlafen.cdcvm;

import util.auth.session.AuthMethodLabels;

/**
 * Enumeration of the different Cardholder Verification Method (CVM) statuses.
 *
 * Possible statuses:
 *      ANDROID VERSION NOT SUPPORTED
 *      SECURE LOCK NOT PRESENT
 *      SUPPORTED
 */
public enum CvmStatus {
    ANDROID_VERSION_NOT_SUPPORTED(AuthMethodLabels.ANDROID_VERSION_NOT_SUPPORTED),
    SECURE_LOCK_NOT_PRESENTED(AuthMethodLabels.SECURE_LOCK_NOT_PRESENTED),
    SUPPORTED(AuthMethodLabels.SUPPORTED);

    private String message;

    CvmStatus(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return message;
    }
}
