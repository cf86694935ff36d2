package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * A transaction response of the card (util.h.xy.auth.TransactionResponse): its outcome, its kind,
 * amount, identifier, card record, transaction type byte and transaction data.
 */
public interface j_2 {
    double d();

    m_2 g();

    i_2 h();

    byte j();

    k_2 l();

    y_2 m();

    byte[] getTransactionId();
}
