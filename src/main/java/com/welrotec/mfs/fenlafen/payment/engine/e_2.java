package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The payment engine that a payment's record ({@code payment.PaymentPayload}) names; its callers only store
 * and hand it back, so it has no members.
 */
public interface e_2
{
}
