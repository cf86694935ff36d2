package com.welrotec.mfs.fenlafen.payment.engine;

import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * Listener of a contactless payment, with the steps that util.apdu.PaymentNotifier hands it: the
 * transaction done (card and options), an error with its code and text, the engine notified or
 * pinged, a value handed over.
 */
public interface d_2 extends n_2
{
	void b(g_2 request, com.welrotec.mfs.fenlafen.dcm.l_2 card, com.welrotec.mfs.fenlafen.dcm.e_2 options);

	void f(int status, String message, int code);

	void g();

	void h();

	void i(v_2 value);

	/** The engine's verification failed (util.h.xy.auth.ChVerifier's steps). */
	void e(PaymentEngineState engine);
}
