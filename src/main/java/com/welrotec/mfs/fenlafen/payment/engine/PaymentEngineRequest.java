package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * A remote payment's request that {@code payment.PaymentService} processes; written from its callers,
 * which call no member of it.
 */
public interface PaymentEngineRequest {
}
