/*
 * Confirms a push transaction straight from a notification action, without opening any screen.
 * onReceive gets the app-wide services and parses the "jsonobject" extra into a transaction, then
 * stores its fields in encrypted persistence. When a non-empty id was stored, it cancels the
 * notification, clears "push_valid", tells any registered action listener and sends the
 * confirmation as a quick action. Unless parsing fails, it then collapses the status bar whether
 * or not a transaction was handled.
 */
package com.selrelix.didm_auth.push_auth.transaction.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionActionListener;

import app.auth2.TransactionService;

import app.persistence.ActionType;

import app.ui.Logger2;

import component.AppComponentProvider;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmPushTransactionBroadcast extends BroadcastReceiver {
  private PushRouter transactionManager;
  private TransactionService transactionHandler;
  private PersistenceEncrypted persistence;
  private Logger2 logger;

  /**
   * Called on every onReceive, since the fields are empty until then. Each service comes from the
   * app-wide component.
   */
  private void initDependencies(Context context) {
    persistence = AppComponentProvider.getComponent(context.getApplicationContext()).persistenceEncrypted();
    transactionManager = AppComponentProvider.getComponent(context.getApplicationContext()).pushRouter();
    transactionHandler = AppComponentProvider.getComponent(context.getApplicationContext()).transactionService();
    logger = AppComponentProvider.getComponent(context.getApplicationContext()).clock();
  }

  /**
   * Uses reflection to call collapsePanels on the platform's hidden StatusBarManager. Any failure,
   * including a missing class or method, is only logged.
   */
  private void collapseStatusBar(Context context) {
    try {
      /* collapse status bar */
      final Object statusBarManager = context.getSystemService("statusbar");
      Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
      Method collapse = statusbarManager.getMethod("collapsePanels");
      collapse.invoke(statusBarManager);
    } catch (Exception exception) {
      logger.logWarning(ConfirmPushTransactionBroadcast.class.getCanonicalName(),
        "qRAuthenticationProcess", exception.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
    }
  }

  /**
   * A JSONException from parsing, or from a missing "Timestamp", ends handling at that point.
   * Extras already stored stay with push_valid true, nothing is sent, and the status bar is not
   * collapsed.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      initDependencies(context);
      /* Handle intent */
      handleIntent(context, intent);
    } catch (JSONException jsonException) {
      logger.logWarning(ConfirmPushTransactionBroadcast.class.getCanonicalName(),
        "qRAuthenticationProcess", jsonException.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
    }
  }

  private void handleIntent(Context context, Intent intent) throws JSONException {
    // If there are no extras or no "jsonobject" key, extras becomes null and only the status bar
    // is collapsed.
    Bundle extras = !hasTransactionExtras(intent.getExtras()) ? null : intent.getExtras();
    if (extras != null) {
      String jsonData = extras.getString("jsonobject");
      if (!TextUtils.isEmpty(jsonData)) {
        JSONObject jsonObject = new JSONObject(jsonData);
        TransactionInfo transactionInfo = transactionManager.toTransactionInfo(jsonObject);
        /* Store extras */
        storeTransactionExtras(transactionInfo);
        /* Handle transaction */
        if (isNonEmpty(persistence.get("transaction_id", null))) {
          // This runs only when the id just stored is non-empty; an empty id skips the send but
          // leaves push_valid true. The integer "Timestamp" is used as the id of the notification
          // to cancel, so a Timestamp of 4096 cancels notification 4096.
          int notificationId = jsonObject.getInt("Timestamp");
          cancelNotification(context, notificationId);
          persistence.put("push_valid", false);
          PushTransactionActionListener transactionListener = transactionManager.getTransactionActionListener();
          // Unlike the activity, this code notifies the listener in addition to the direct send
          // below, not instead of it.
          if (transactionListener != null) {
            transactionListener.onConfirmTransaction(transactionInfo);
          }
          /* Confirm transaction */
          confirmTransaction(transactionInfo);
        }
      }
    }
    /* Collapse status bar */
    collapseStatusBar(context);
  }

  private boolean hasTransactionExtras(Bundle extras) {
    return extras != null && extras.containsKey("jsonobject");
  }

  /**
   * Uses the same keys the activity writes, so the activity's onResume and buttons see this
   * transaction. push_valid is set to true here and turned false again once the id checks out.
   */
  private void storeTransactionExtras(TransactionInfo transactionInfo) {
    persistence.put("push_subject", transactionInfo.getSubject());
    persistence.put("transaction_message", transactionInfo.getMessage());
    persistence.put("transaction_id", transactionInfo.getTransactionID());
    persistence.put("targetURL", transactionInfo.getUrlToResponse());
    persistence.put("push_transaction_client_name", transactionInfo.getAccount().getOrganizationName());
    persistence.put("push_transaction_client_registration_date", transactionInfo.getAccount().getRegistrationDate());
    persistence.put("push_valid", true);
  }

  private boolean isNonEmpty(String nullable) {
    return nullable != null && nullable.length() > 0;
  }

  private void cancelNotification(Context context, int notificationID) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      notificationManager.cancel(notificationID);
    }
  }

  /**
   * Sends with the stored fingerprint flag and QUICK_ACTION, then wipes the subject, message and
   * id. targetURL and the two client keys are left as stored.
   */
  private void confirmTransaction(TransactionInfo transactionInfo) {
    boolean mustValidateFingerPrint = persistence.get("push_fingerp_validate_enable", false);
    transactionHandler.sendTransactionAndCheck(transactionInfo, mustValidateFingerPrint, ActionType.QUICK_ACTION);
    persistence.put("push_subject", null);
    persistence.put("transaction_message", null);
    persistence.put("transaction_id", null);
  }
}
