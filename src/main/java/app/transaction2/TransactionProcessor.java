package app.transaction2;

import com.selrelix.didm_auth.common.handler.QuickActionTransactionResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionServerResponseListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;

import app.persistence.ActionType;

/**
 * Sends the user's answer to a transaction (authorized or declined) to the server that asked,
 * and reports the outcome to the handlers set.
 */
public interface TransactionProcessor {
    void sendTransaction(TransactionInfo transactionInfo, boolean authorized, ActionType actionType);

    void setTransactionResultHandler(TransactionResultHandler transactionResultHandler);

    void setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler quickActionTransactionResultHandler);

    void setPushTransactionServerResponseListener(PushTransactionServerResponseListener pushTransactionServerResponseListener);

    void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener qrCodeTransactionServerResponseListener);
}
