package com.selrelix.didm_auth.push_auth.alert.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Callback fired when a push alert arrives.
 */
public interface PushAlertReceivedListener {
    /**
     * This method is invoked when a push alert is received.
     */
    void onPushAlertReceived(TransactionInfo in);
}
