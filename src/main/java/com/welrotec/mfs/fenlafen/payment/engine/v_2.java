package com.welrotec.mfs.fenlafen.payment.engine;

/** A value PaymentNotifier hands to the payment listener (no member called yet). */
public interface v_2
{
}
