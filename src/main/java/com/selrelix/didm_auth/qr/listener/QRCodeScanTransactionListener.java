package com.selrelix.didm_auth.qr.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Listener notified when a QR Code transaction is scanned.
 */

@Deprecated(forRemoval = true, since = "9.2.0")
public interface QRCodeScanTransactionListener {

    /**
     * Called with the transaction decoded from the scanned QR Code, before it is confirmed or
     * declined.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    void onScanQRCodeTransaction(final TransactionInfo transactionInfo);
}
