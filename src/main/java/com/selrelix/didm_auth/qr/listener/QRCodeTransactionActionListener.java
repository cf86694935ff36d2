package com.selrelix.didm_auth.qr.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Listener used to notify when a transaction is confirmed or declined.
 */

@Deprecated(forRemoval = true, since = "9.2.0")
public interface QRCodeTransactionActionListener {


    /**
     * Receives the transaction after the user confirms it; the parameter name is spelled as
     * declared.
     */
    void onConfirmQRCodeTransaction(final TransactionInfo tansactionInfo);


    /**
     * Receives the transaction after the user declines it.
     */
    void onDeclineQRCodeTransaction(final TransactionInfo transactionInfo);

}
