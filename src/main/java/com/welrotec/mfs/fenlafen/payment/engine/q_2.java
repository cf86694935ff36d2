package com.welrotec.mfs.fenlafen.payment.engine;

import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * Listener of a payment that is told when its transaction is done (util.apdu.PaymentNotifier).
 */
public interface q_2 extends n_2
{
	void b(g_2 request, com.welrotec.mfs.fenlafen.dcm.l_2 card, com.welrotec.mfs.fenlafen.dcm.e_2 options);

	/** The engine's verification gave a value (util.h.xy.auth.ChVerifier's steps). */
	void c(PaymentEngineState engine, v_2 value);
}
