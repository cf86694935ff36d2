package com.welrotec.mfs.fenlafen.mobilegateway;

import callbacks.EnrollmentCallback;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.w_2;

/**
 * The mobile gateway's bank component (shrunk name), as {@code util.enrollment.data.ComponentFactory.createBankComponent} hands one out.
 * Its enrolment calls ({@code util.cdcvm2}: a card's enrolment details, the card's answer to a challenge) have no
 * gateway behind them in any file: each reports an internal error through its callback.
 */
public interface b_2 {

    default void h(String cardId, EnrollmentCallback callback) {
        callback.onFailure(new util.enrollment.core.data.EnrollmentError(EnrollmentError.INTERNAL_ERROR, cardId));
    }

    default void j(w_2 challenge, byte[] response, EnrollmentCallback callback) {
        callback.onFailure(new util.enrollment.core.data.EnrollmentError(EnrollmentError.INTERNAL_ERROR, (String) null));
    }
}
