/*
 * Serializes TransactionInfo to JSON and back, and sends push alert responses through PushSender.
 * toJson and fromJson share one set of key names, so a round trip restores the same fields.
 * sendPushAlert builds a PushAlert stamped with the device fingerprint and the current time. It
 * wraps the temporary token and registration time in an Account and posts both to the given URL.
 * Failures in every method are logged and not thrown, so callers always get a value or a normal
 * return.
 */
package app.push.transaction;

import android.text.TextUtils;

import account.AccountJsonMapper;
import app.chat.MessageStatus;
import app.secure.request.PushSender;
import app.ui.Logger2;
import app.ui.Utf8Utils;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.PushAlert;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTransactionHandler implements PushTransactionApi {
    private final DeviceRecognition deviceRecognition;
    private final Logger2 logger;
    private final PushSender pushSender;

    @Override
    public JSONObject toJson(TransactionInfo transactionInfo) {
        // The keys, including the mixed-case MESSAGE and Timestamp, must match exactly the ones
        // fromJson reads.
        JSONObject jsonTransactionInfo = new JSONObject();
        try {
            jsonTransactionInfo.put("transactionID", transactionInfo.getTransactionID());
            jsonTransactionInfo.put("subject", transactionInfo.getSubject());
            jsonTransactionInfo.put("MESSAGE", transactionInfo.getMessage());
            jsonTransactionInfo.put("urlToResponse", transactionInfo.getUrlToResponse());
            jsonTransactionInfo.put("Timestamp", transactionInfo.getTimeStamp());
            jsonTransactionInfo.put("account", AccountJsonMapper.toJson(transactionInfo.getAccount()));
            jsonTransactionInfo.put("transactionType", transactionInfo.getType().getValue());
            jsonTransactionInfo.put("pushStatus", transactionInfo.getStatus().getValue());
        } catch (JSONException e) {
            // A failing put is only logged, and the caller receives the object filled up to the
            // key that failed.
            this.logger.logError(getClass().getCanonicalName(), "didTransactionInfoToJSONObject", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return jsonTransactionInfo;
    }

    @Override
    public TransactionInfo fromJson(JSONObject jsonObjectTransaction) {
        TransactionInfo transactionInfo = new TransactionInfo();
        try {
            // getString, getLong and getInt throw on a missing or mistyped key, which leaves every
            // later field unset.
            transactionInfo.setTransactionID(jsonObjectTransaction.getString("transactionID"));
            transactionInfo.setSubject(jsonObjectTransaction.getString("subject"));
            transactionInfo.setMessage(jsonObjectTransaction.getString("MESSAGE"));
            transactionInfo.setTimeStamp(jsonObjectTransaction.getLong("Timestamp"));
            // urlToResponse is optional and becomes null when absent, unlike the required keys
            // around it.
            transactionInfo.setUrlToResponse(jsonObjectTransaction.optString("urlToResponse", null));
            transactionInfo.setType(TransactionInfo.TransactionType.getTransactionType(jsonObjectTransaction.getInt("transactionType")));
            transactionInfo.setAccount(AccountJsonMapper.parseAccount(jsonObjectTransaction.getString("account")));
            transactionInfo.setStatus(TransactionInfo.TransactionStatus.getDIDStatus(jsonObjectTransaction.getInt("pushStatus")));
        } catch (JSONException e) {
            // The partly filled TransactionInfo is still returned after logging, so callers cannot
            // tell a failed parse from a complete one.
            this.logger.logError(getClass().getCanonicalName(), "jsonObjectToDIDtransactionInfo", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return transactionInfo;
    }

    public PushTransactionHandler(DeviceRecognition deviceRecognition, Logger2 logger, PushSender pushSender) {
        this.deviceRecognition = deviceRecognition;
        this.logger = logger;
        this.pushSender = pushSender;
    }

    private PushAlert buildPushAlert(String alertMessageId, MessageStatus status) {
        PushAlert pushAlert = new PushAlert();
        // The app instance ID sent with the alert is the device fingerprint UUID from
        // DeviceRecognition.
        pushAlert.setAppInstanceID(this.deviceRecognition.getUuidDeviceFingerprint());
        // The status travels as the enum constant name, not as a numeric value.
        pushAlert.setStatus(status.name());
        pushAlert.setAlertMsgId(alertMessageId);
        // The date is the current time in epoch milliseconds, written as decimal text.
        pushAlert.setDate(String.valueOf(new Date().getTime()));
        return pushAlert;
    }

    @Override
    public void sendPushAlert(String alertMessageId, MessageStatus status, String urlToResponse, String billTempToken, long tempRegisterEpochTimeSt) {
        try {
            PushAlert pushAlert = buildPushAlert(alertMessageId, status);
            // A temporary Account carries the bill token in its organization name field and the
            // registration epoch time, and it is handed to pushSender together with the alert.
            Account account = new Account();
            account.setOrganizationName(billTempToken);
            account.setRegistrationDate(tempRegisterEpochTimeSt);
            HttpResponse artResponse = this.pushSender.sendRequest(urlToResponse, pushAlert, account);
            // The null check runs first, so decode is never called on null data. A null or empty
            // body only produces a low-priority warning, and the method still returns normally.
            if (artResponse.getData() == null || TextUtils.isEmpty(Utf8Utils.decode(artResponse.getData()))) {
                LogUtils.logWarningWithPriority(getClass().getSimpleName(), "validateServerResponse", "null or empty serverResponse", LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
            }
        } catch (SDKException sdkException) {
            // SDKException is logged as a warning and swallowed, so sendPushAlert gives its caller
            // no failure signal.
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", sdkException.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }
}
