package com.selrelix.didm_auth.push_auth.transaction.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Interface used to create a listener that intercepts a push notification transaction when the user opens it.
 */

public interface PushTransactionOpenListener {

    /**
     * This callback returns a transaction object when the push notification is opened.
     *
     * @param transactionInfo the transaction which is responsible for generating the push notification
     */
    void onPushTransactionOpen(TransactionInfo transactionInfo);
}
