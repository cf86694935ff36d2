/*
 * Small control surface for a payment process: ask whether it is active, reset it, and fetch the
 * last error context.
 */
package com.welrotec.mfs.fenlafen.payment;

public interface PaymentOperations {
	boolean isActive();

	void reset();

	TransactionContext getLastError();
}
