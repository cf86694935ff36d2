package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The transaction data of a transaction response (util.h.xy.auth.TransactionResponse.l()); its
 * callers call no member of it.
 */
public interface k_2 {
}
