/*
 * Contract between the public API and notification handling. It holds app listeners, passes
 * received alerts and transactions to them, sends alert responses, posts alert and transaction
 * notifications, and converts transactions to and from JSON payloads. PushAuthenticationImpl uses
 * it for listener registration and responses, and PushRouterImpl is the Android implementation.
 */
package com.selrelix.didm_auth.push_auth;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertOpenListener;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertReceivedListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionActionListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionOpenListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionReceivedListener;

import java.util.Map;

import app.chat.MessageStatus;

import org.json.JSONObject;

public interface PushRouter {
    void setPushAlertOpenListener(PushAlertOpenListener alertOpenListener);
    void setPushAuthenticationResponseAdditionalInfo(Map additionalInfo);
    void setAlertReceivedListener(PushAlertReceivedListener alertReceivedListener);
    void notifyPushAlertReceived(TransactionInfo transactionInfo);
    void setTransactionReceivedListener(PushTransactionReceivedListener transactionReceivedListener);
    void notifyPushTransactionReceived(TransactionInfo transactionInfo);
    void setPushTransactionActionListener(PushTransactionActionListener getCurrentActionListener);
    PushAlertOpenListener getAlertOpenListener() ;
    PushTransactionActionListener getTransactionActionListener();
    void setPushTransactionOpenListener(PushTransactionOpenListener puhTransactionOpenListener);
    /**
     * The id and url come from the transaction, while the implementation reads the client name and
     * registration date from persistence.
     */
    void sendTransactionResponse(String id, MessageStatus messageStatus, String url);
    /**
     * The id only decides whether a tap intent is attached; codeResult is passed on to the pending
     * intent factory.
     */
    void showAlertNotification(String id, TransactionInfo transactionInfo, int codeResult);
    void showTransactionNotification(String id, TransactionInfo transactionInfo, int codeResult);
    PushTransactionOpenListener getTransactionOpenListener();
    JSONObject toJson(TransactionInfo transactionInfo);
    TransactionInfo toTransactionInfo(JSONObject payloadJson);

}
