/*
 * Callback for payment progress: onResult reports an engine state with the authentication method
 * and a timeout, and onError reports a numeric error code.
 */
package com.welrotec.mfs.fenlafen.payment;

import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;

public abstract interface PaymentEventListener
{
	public abstract void onResult(PaymentEngineState state, AuthenticationMethod method, long timeout);

	public abstract void onError(int errorCode);
}
