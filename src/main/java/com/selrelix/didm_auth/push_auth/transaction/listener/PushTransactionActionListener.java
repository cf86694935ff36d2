package com.selrelix.didm_auth.push_auth.transaction.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Interface used to create a listener that intercepts a push notification transaction action.
 */
public interface PushTransactionActionListener {

    /**
     * Notifies that the user has accepted a push notification transaction.
     *
     * @param transactionInfo the transaction accepted by the user.
     */
    void onConfirmTransaction(TransactionInfo transactionInfo);

    /**
     * Notifies that the user has declined a push notification transaction.
     *
     * @param transactionInfo the transaction declined by the user.
     */
    void onDeclineTransaction(TransactionInfo transactionInfo);
}
