package com.welrotec.mfs.fenlafen.payment.engine;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;

/**
 * The payment engine of the transaction under way, as PaymentService.getEngine returns it and as
 * TransactionContext and PaymentEventListener receive it with the authentication a payment needs.
 */
public interface PaymentEngineState {
	/** The channel of the payment under way (util.payment.secure.PaymentSession). */
	PaymentChannel getType();
}
