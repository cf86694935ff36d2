/*
 * Routes a tapped push to the listener that matches its event type and then finishes. onCreate
 * reads the "jsonobject" and "pushEvenType" extras and parses the JSON into a TransactionInfo
 * through the push router. OPEN_AUTHENTICATION goes to the transaction-open listener. OPEN_ALERT
 * goes to the alert-open listener and also sends a SEEN response to the transaction's URL. Nothing
 * is dispatched when the type is missing or unknown, the JSON is absent or fails to parse, or the
 * transaction id is empty.
 */
package com.selrelix.didm_auth.push_auth.handler;

import android.app.Activity;
import android.os.Bundle;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.PushOpenType;
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertOpenListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionOpenListener;

import app.chat.MessageStatus;

import component.AppComponentProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationHandlerActivity extends Activity {


    private PushRouter pushController;


    /**
     * Returns null when there are no extras or no "jsonobject" key, as well as when parsing fails.
     */
    private TransactionInfo getTransactionFromIntent() {

        Bundle extras = getIntent().getExtras();
        String json = null;
        if (extras != null && extras.containsKey("jsonobject")) {
            json = extras.getString("jsonobject");
            return parseTransaction(json);
        }
        return null;
    }

    private void handleIntent() {
        TransactionInfo transaction = getTransactionFromIntent();
        String pushEvenType = getPushEventType();

        // The type must match an enum constant's name exactly, such as "OPEN_ALERT"; any other
        // string falls through without action.
        if(pushEvenType != null && hasTransactionId(transaction)) {
            if(pushEvenType.equals(PushOpenType.OPEN_AUTHENTICATION.name())) {
                openTransactionAuthentication(transaction);
            } else if(pushEvenType.equals(PushOpenType.OPEN_ALERT.name())) {
                openAlert(transaction);
            }
        }
    }

    public String getPushEventType() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("pushEvenType")) {
            return extras.getString("pushEvenType");
        }
        return null;
    }

    private void openTransactionAuthentication(TransactionInfo transaction) {
        final PushTransactionOpenListener pushTransactionOpenListener = pushController.getTransactionOpenListener();
        if (pushTransactionOpenListener != null) {
            pushTransactionOpenListener.onPushTransactionOpen(transaction);
        }
    }

    /**
     * Rejects a null transaction and an empty id, so an id of "" skips every dispatch.
     */
    private boolean hasTransactionId(TransactionInfo transaction) {
        return transaction != null && !transaction.getTransactionID().isEmpty();
    }

    private void openAlert(TransactionInfo transaction) {
        if (transaction != null) {
            final PushAlertOpenListener pushAlertOpenListener = pushController.getAlertOpenListener();
            if (pushAlertOpenListener != null) {
                pushAlertOpenListener.onPushAlertOpen(transaction);
            }
            // Sent whether or not an alert-open listener is registered.
            pushController.sendTransactionResponse(transaction.getTransactionID(), MessageStatus.SEEN, transaction.getUrlToResponse());
        }
    }



    /**
     * Only a JSONException is caught; it is logged and yields null, which handleIntent treats as
     * nothing to open.
     */
    private TransactionInfo parseTransaction(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            return pushController.toTransactionInfo(jsonObject);

        } catch (JSONException e) {
            LogUtils.logWarningWithPriority(getClass().getSimpleName(), "JSONException", e.getMessage(), LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
        }
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router must be fetched before handleIntent, which uses it for every dispatch. finish
        // then runs whatever the outcome.
        pushController = AppComponentProvider.getComponent(getApplicationContext()).pushRouter();
        handleIntent();
        finish();
    }

}
