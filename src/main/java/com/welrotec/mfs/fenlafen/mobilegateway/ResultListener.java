/*
 * Delivers a result to the caller as an ISUserInfoCallback.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import callbacks.ISUserInfoCallback;

public interface ResultListener {
    void notifyResult(final ISUserInfoCallback p0);
}
