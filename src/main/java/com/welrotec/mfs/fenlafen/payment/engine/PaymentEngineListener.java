package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * Listener that {@code payment.PaymentService} hands a started payment to; written from its callers,
 * which call no member of it.
 */
public interface PaymentEngineListener {
}
