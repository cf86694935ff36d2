package com.selrelix.didm_auth.push_auth.transaction.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Interface used to create a listener that intercepts a push notification on its receipt.
 */
public interface PushTransactionReceivedListener {

    /**
     * This callback returns a transaction object when the push notification is received.
     *
     * @param transactionInfo the transaction which is responsible for generating the push notification
     */
    void onPushTransactionReceived(TransactionInfo transactionInfo);

}
