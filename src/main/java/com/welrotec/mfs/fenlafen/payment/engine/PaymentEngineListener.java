package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * Listener that {@code payment.PaymentService} hands a started payment to; written from its callers,
 * which call no member of it.
 */
public interface PaymentEngineListener {
    /** The started payment's outcome (util.cdcvm2.PaymentService). */
    void a(com.welrotec.mfs.fenlafen.payment.PaymentStatus status);
}
