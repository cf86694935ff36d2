package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The request of a finished transaction that PaymentNotifier hands on. Its one caller discards what
 * {@code a()} gives, so the type shows nothing more than a value.
 */
public interface g_2
{
	Object a();

	/** The transaction's other value (util.cdcvm2.PaymentController hands both on). */
	Object b();
}
