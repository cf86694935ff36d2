package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The payment engine of the transaction under way, as PaymentService.getEngine returns it and as
 * TransactionContext and PaymentEventListener receive it with the authentication a payment needs.
 */
public interface PaymentEngineState {
}
