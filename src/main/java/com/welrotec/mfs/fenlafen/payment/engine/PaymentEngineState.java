package com.welrotec.mfs.fenlafen.payment.engine;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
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

	/** The cardholder verification session of that method (a {@code cdcvm.e_2}), or null (util.cdcvm2.PaymentController). */
	Object d(AuthenticationMethod method);

	/** Sets the listener of the engine's authentication ({@code payment.e_2}); null clears it. */
	void i(com.welrotec.mfs.fenlafen.payment.e_2 listener);

	/** The transaction data of the payment under way, or null. */
	v_2 j();
}
