package com.selrelix.didm_auth.push_auth.alert.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Callback fired when a push alert is shown to the user.
 */
public interface PushAlertOpenListener {
    /**
     * This method is invoked when a push alert is opened.
     */
    void onPushAlertOpen(TransactionInfo in);
}
