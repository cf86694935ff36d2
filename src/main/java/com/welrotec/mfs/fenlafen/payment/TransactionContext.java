/*
 * Per-transaction callback contract named by CONTEXT_NAME: setListener installs the receiver of
 * PaymentStatus results, and startAuthentication asks for cardholder authentication with an engine
 * state, a method and a timeout.
 */
package com.welrotec.mfs.fenlafen.payment;

import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

public abstract interface TransactionContext {
    public static final String CONTEXT_NAME = "TransactionContext";

    public abstract void setListener(SdkResult<PaymentStatus> listener);

    public abstract void startAuthentication(PaymentEngineState state, AuthenticationMethod method, long timeout);
}
