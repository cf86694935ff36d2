package com.welrotec.mfs.fenlafen.payment.engine;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * The payment engine of the transaction under way, as PaymentService.getEngine returns it and as
 * TransactionContext and PaymentEventListener receive it with the authentication a payment needs.
 */
public interface PaymentEngineState {
	/** The channel of the payment under way (util.payment.secure.PaymentSession). */
	PaymentChannel getType();

	/** The payment's listener, which a reset session's verification response is handed to. */
	n_2 h();

	/** Whether the engine is under way (util.h.xy.auth.ChVerifier asks before a verification). */
	boolean isActive();

	/** Marks the engine's verification handled. */
	void setHandled(boolean handled);
}
