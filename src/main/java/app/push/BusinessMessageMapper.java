/*
 * Turns an incoming business push message into a PUSH_ALERT TransactionInfo for the given account;
 * PushAlertHandlerFactory hands out this mapper as the TransactionHandler. Fields come from the
 * message metadata and payload, the timestamp is the current wall-clock time, and status and
 * biometric type both start as NONE.
 */
package app.push;

import app.transaction.TransactionHandler;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;
import com.selrelix.didm_auth.firebase_service.payload.Message;

public class BusinessMessageMapper implements TransactionHandler {

    @Override
    public TransactionInfo buildTransaction(BusinessMessage message, Account account) {
        TransactionInfo pushAlert = new TransactionInfo();

        pushAlert.setAccount(account);
        pushAlert.setTimeStamp(System.currentTimeMillis());
        // The metadata id becomes the transaction id, and respondTo becomes the URL the response
        // goes to.
        pushAlert.setTransactionID(message.getMetadata().getId());
        pushAlert.setUrlToResponse(message.getMetadata().getRespondTo());
        pushAlert.setSubject(message.getPayLoad().getMessage().getTitle());
        pushAlert.setMessage(message.getPayLoad().getMessage().getBody());
        pushAlert.setStatus(TransactionInfo.TransactionStatus.NONE);
        pushAlert.setBiometricTransactionType(TransactionInfo.BiometricTransactionType.NONE);

        Message notification;
        // A notification block, when present, supplies the notification title and body; otherwise
        // the main message's title and body are used for both.
        if (message.getPayLoad().getNotification() != null) {
            pushAlert.setSubjectNotification(message.getPayLoad().getNotification().getTitle());
            notification = message.getPayLoad().getNotification();
        } else {
            pushAlert.setSubjectNotification(message.getPayLoad().getMessage().getTitle());
            notification = message.getPayLoad().getMessage();
        }

        pushAlert.setMessageNotification(notification.getBody());

        pushAlert.setType(TransactionInfo.TransactionType.PUSH_ALERT);

        return pushAlert;
    }
}
