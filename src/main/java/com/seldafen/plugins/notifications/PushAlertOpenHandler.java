/*
 * Forwards opened DetectID push alerts to the plugin. Each transaction is serialized to JSON,
 * tagged with the DETECT_ID channel id and flattened into additionalInfo. It is then delivered to
 * NequiNotificationsPlugin while the launch activity starts. One instance is made through
 * getInstance, whose constructor registers it with the DetectID push API, so FCMMessageReceiver
 * calls getInstance before handing a DetectID payload on.
 */
package com.seldafen.plugins.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrelix.didm_auth.DetectID;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertOpenListener;

import org.json.JSONException;
import org.json.JSONObject;

import static com.seldafen.plugins.notifications.NotificationConstants.ADDITIONAL_INFO_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.BODY_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.CHANNEL_SOURCE_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.ID_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.SUBJECT_KEY;

public class PushAlertOpenHandler implements PushAlertOpenListener {

    /**
     * Kept for the instance's lifetime; FCMMessageReceiver passes the application context.
     */
    private final Context context;
    private static PushAlertOpenHandler instance;

    /**
     * Private, so the only way to create and register an instance is getInstance.
     */
    private PushAlertOpenHandler(Context context) {
        this.context = context;
        DetectID.sdk(context).getPushApi().setPushAlertOpenListener(this);
    }

    /**
     * Returns the account as a JSON string, not an object, so it is stored as text. The
     * registration fields are added only for a non-zero date. Returns null if a put throws.
     */
    private String accountToJson(Account account) {
        String accountStr = null;
        try {
            JSONObject accountJson = new JSONObject();
            accountJson.put("clientName", account.getOrganizationName());
            accountJson.put("username", account.getUsername());
            accountJson.put("activeOTPAuth", account.isActiveOTPAuth());
            accountJson.put("activeQRAuth", account.isActiveQRAuth());
            accountJson.put("activePushAuth", account.isActivePushAuth());
            if (account.getRegistrationDate() != 0) {
                accountJson.put("registrationDate", account.getRegistrationDate());
                accountJson.put("registrationMethod", account.getRegistrationMethod());
            }
            accountStr = accountJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountStr;
    }

    /**
     * If a put throws, the exception is printed and the object is returned with the fields added
     * so far. The keys are kept exactly as spelled, including MESSAGE and Timestamp.
     */
    private JSONObject transactionToJson(TransactionInfo transactionInfo) {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("transactionID",transactionInfo.getTransactionID());
            jsonObject.put("subject",transactionInfo.getSubject());
            jsonObject.put("MESSAGE",transactionInfo.getMessage());
            jsonObject.put("urlToResponse",transactionInfo.getUrlToResponse());
            jsonObject.put("Timestamp",transactionInfo.getTimeStamp());
            // A null account string makes put remove the key, so "account" may be absent.
            jsonObject.put("account",accountToJson(transactionInfo.getAccount()));
            jsonObject.put("transactionType",transactionInfo.getType().getValue());
            jsonObject.put("pushStatus",transactionInfo.getStatus().getValue());
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static PushAlertOpenHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PushAlertOpenHandler(context);
        }

        return instance;
    }

    @Override
    public void onPushAlertOpen(TransactionInfo transactionInfo) {
        showTransactionNotification(transactionInfo,transactionToJson(transactionInfo));
    }

    private void showTransactionNotification(TransactionInfo transactionInfo, JSONObject info) {
        // The notification-specific subject and message are used when present; otherwise the
        // transaction's own are used.
        String subject = transactionInfo.getSubjectNotification() != null ? transactionInfo.getSubjectNotification() : transactionInfo.getSubject();
        String message = transactionInfo.getMessageNotification() != null ? transactionInfo.getMessageNotification() : transactionInfo.getMessage();
        int id = (int) System.currentTimeMillis();
        try {
            Bundle baseBundle = new Bundle();
            baseBundle.putString(SUBJECT_KEY, subject);
            baseBundle.putString(BODY_KEY, message);
            baseBundle.putInt(ID_KEY, id);
            info.put(CHANNEL_SOURCE_KEY, ChannelSource.DETECT_ID.getChannelId());
            // jsonToBundle turns every value into a string, so the account JSON and the flags
            // reach additionalInfo as text.
            baseBundle.putBundle(ADDITIONAL_INFO_KEY, NotificationBundleUtils.jsonToBundle(info));
            launchApp(context, baseBundle);
        } catch (Exception e) {
            // On any failure the alert is printed and not forwarded.
            e.printStackTrace();
        }
    }


    /**
     * deliverNotification runs before startActivity. With no JavaScript callback, the plugin
     * queues the bundle and starts the launch intent itself as well.
     */
    private void launchApp(Context context, Bundle data) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.putExtras(data);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NequiNotificationsPlugin.deliverNotification(data, context);
        context.startActivity(launchIntent);
    }
}
