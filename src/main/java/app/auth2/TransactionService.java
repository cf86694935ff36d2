/*
 * Sends transactions, optionally after user authorization, and registers the handlers and
 * listeners that receive results and server responses. TransactionHandlerImpl implements it by
 * delegating to a TransactionProcessor.
 */
package app.auth2;

import com.selrelix.didm_auth.common.handler.QuickActionTransactionResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionServerResponseListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;

import app.persistence.ActionType;

public interface TransactionService {

    void sendTransaction(TransactionInfo transactionInfo, boolean doAuthorization, ActionType actionType);

    void setTransactionResultHandler(TransactionResultHandler transactionResultHandler);

    /**
     * Same parameters as sendTransaction. In TransactionHandlerImpl the only difference is that
     * the processor receives true instead of false.
     */
    void sendTransactionAndCheck(final TransactionInfo transactionInfo, boolean doAuthorization, final ActionType actionType);

    void setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler quickActionTransactionResultHandler);

    void setPushTransactionServerResponseListener(PushTransactionServerResponseListener pushTransactionServerResponseListener);

    void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener qrCodeTransactionServerResponseListener);

}
