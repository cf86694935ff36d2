package com.welrotec.mfs.fenlafen.payment;

import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

/**
 * Listener of a payment that the engine's notifications (util.apdu.PaymentNotifier) reach: it is
 * handed the error result of a payment that failed. It is the {@link TransactionContext} a payment is started with
 * (the same two calls under the shrunk names).
 */
public interface n_2 extends TransactionContext
{
	void a(SdkResult<PaymentStatus> result);

	/** A cardholder verification starts for the engine, with its method and time-out (util.h.xy.auth.ChVerifier). */
	void d(PaymentEngineState engine, AuthenticationMethod method, long timeoutMillis);

	@Override
	default void setListener(SdkResult<PaymentStatus> listener)
	{
		a(listener);
	}

	@Override
	default void startAuthentication(PaymentEngineState state, AuthenticationMethod method, long timeout)
	{
		d(state, method, timeout);
	}
}
