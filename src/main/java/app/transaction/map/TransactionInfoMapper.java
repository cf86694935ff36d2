/*
 * Builds a TransactionInfo for a push authentication from an incoming BusinessMessage and the
 * owning Account. Id and reply URL come from the message metadata, and subject and body come from
 * the payload message. The notification texts prefer the payload notification and fall back to the
 * message. A null metadata, payload or message raises a NullPointerException.
 */
package app.transaction.map;

import app.transaction.TransactionHandler;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;

public class TransactionInfoMapper implements TransactionHandler {
    @Override
    public TransactionInfo buildTransaction(BusinessMessage businessMessage, Account account) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setAccount(account);
        // The timestamp is the build time in epoch milliseconds, not a time carried in the
        // message.
        transactionInfo.setTimeStamp(System.currentTimeMillis());
        transactionInfo.setTransactionID(businessMessage.getMetadata().getId());
        transactionInfo.setUrlToResponse(businessMessage.getMetadata().getRespondTo());
        transactionInfo.setSubject(businessMessage.getPayLoad().getMessage().getTitle());
        transactionInfo.setMessage(businessMessage.getPayLoad().getMessage().getBody());
        // Every new transaction starts with NONE status and NONE biometric type.
        transactionInfo.setStatus(TransactionInfo.TransactionStatus.NONE);
        transactionInfo.setBiometricTransactionType(TransactionInfo.BiometricTransactionType.NONE);
        // When there is no notification block, the notification subject and body copy the message
        // title and body, so both pairs end up identical.
        if (businessMessage.getPayLoad().getNotification() != null) {
            transactionInfo.setSubjectNotification(businessMessage.getPayLoad().getNotification().getTitle());
            transactionInfo.setMessageNotification(businessMessage.getPayLoad().getNotification().getBody());
        } else {
            transactionInfo.setSubjectNotification(businessMessage.getPayLoad().getMessage().getTitle());
            transactionInfo.setMessageNotification(businessMessage.getPayLoad().getMessage().getBody());
        }
        transactionInfo.setType(TransactionInfo.TransactionType.PUSH_AUTHENTICATION);
        return transactionInfo;
    }
}
