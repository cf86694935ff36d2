package com.welrotec.mfs.fenlafen.payment;

import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

/**
 * Listener of a payment that the engine's notifications (util.apdu.PaymentNotifier) reach: it is
 * handed the error result of a payment that failed.
 */
public interface n_2
{
	void a(SdkResult<PaymentStatus> result);

	/** A cardholder verification starts for the engine, with its method and time-out (util.h.xy.auth.ChVerifier). */
	void d(PaymentEngineState engine, AuthenticationMethod method, long timeoutMillis);
}
