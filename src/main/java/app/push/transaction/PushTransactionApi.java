/*
 * Contract for converting TransactionInfo to and from JSON and for sending a push alert response
 * to a URL.
 */
package app.push.transaction;

import app.chat.MessageStatus;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

import org.json.JSONObject;

public interface PushTransactionApi {
    JSONObject toJson(TransactionInfo transaccionInfo);

    TransactionInfo fromJson(JSONObject jsonObjectTransaction);

    void sendPushAlert(String alertMessageId, MessageStatus status, String urlToResponse, String billTempToken, long tempRegisterEpochTimeSt);
}
