package com.welrotec.mfs.fenlafen.payment;

/**
 * Marks the HCE service through which the reader's command APDUs reach the payment engine
 * (util.apdu.PaymentApduService).
 */
public interface a_2 {
}
