/*
 * Routes push events between the SDK and the host app. It holds the listeners set through the
 * public API, converts transactions to and from JSON through PushTransactionApi, sends alert
 * responses, and builds and posts notifications. Posting follows a fixed path: get an id from the
 * NotificationGateway, serialize the transaction, build the base notification, set the small icon
 * from persistence, add confirm and decline actions for transactions only, attach a tap intent,
 * make sure the channel exists, then post. Display settings come from persistence keys written by
 * PushAuthenticationImpl.
 */
package com.selrelix.didm_auth.push_auth;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertOpenListener;
import com.selrelix.didm_auth.push_auth.alert.listener.PushAlertReceivedListener;
import com.selrelix.didm_auth.push_auth.handler.PushNotificationHandlerActivity;
import com.selrelix.didm_auth.push_auth.transaction.broadcast.ConfirmPushTransactionBroadcast;
import com.selrelix.didm_auth.push_auth.transaction.broadcast.DeclinePushTransactionBroadcast;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionActionListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionOpenListener;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionReceivedListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import app.chat.MessageStatus;

import app.ui.PendingIntentFactory;

import app.push.transaction.PushTransactionApi;

import appinfo.AppInfoProvider;

import org.json.JSONObject;

import additionalinfo.AdditionalInfoSink;

public class PushRouterImpl implements PushRouter {

    /**
     * Handles the Android-facing work: notification ids, base builders, channel registration and
     * posting.
     */
    private final NotificationGateway notificationGateway;

    @Override
    public void setPushAlertOpenListener(PushAlertOpenListener alertOpenListener) {
        this.alertOpenListener = alertOpenListener;
    }

    @Override
    public PushAlertOpenListener getAlertOpenListener() {
        return alertOpenListener;
    }

    @Override
    public void setPushAuthenticationResponseAdditionalInfo(Map additionalInfo){
        // The map is passed to the sink as received; nothing else in this class keeps it.
        getResponseInfoStore().store(additionalInfo);
    }
    public AdditionalInfoSink getResponseInfoStore() {
        return responseInfoStore;
    }
    @Override
    public void setAlertReceivedListener(PushAlertReceivedListener alertReceivedListener){
        this.alertReceivedListener = alertReceivedListener;
    }

    @Override
    public void notifyPushAlertReceived(TransactionInfo transactionInfo){
        // With no listener set, the event is dropped without error.
        if(alertReceivedListener != null)
            alertReceivedListener.onPushAlertReceived(transactionInfo);
    }

    @Override
    public void setTransactionReceivedListener(PushTransactionReceivedListener transactionReceivedListener){
        this.transactionReceivedListener = transactionReceivedListener;
   }

    @Override
    public void notifyPushTransactionReceived(TransactionInfo transactionInfo){
        if(transactionReceivedListener != null)
            transactionReceivedListener.onPushTransactionReceived(transactionInfo);
    }

    @Override
    public void setPushTransactionActionListener(PushTransactionActionListener transactionActionListener) {
        this.transactionActionListener = transactionActionListener;
    }

    @Override
    public PushTransactionActionListener getTransactionActionListener() {
        return transactionActionListener;
    }

    @Override
    public void setPushTransactionOpenListener(PushTransactionOpenListener transactionOpenListener) {
        this.transactionOpenListener = transactionOpenListener;
    }

    @Override
    public PushTransactionOpenListener getTransactionOpenListener() {
        return transactionOpenListener;
    }

    @Override
    public JSONObject toJson(TransactionInfo transactionInfo){
        return transactionManager.toJson(transactionInfo);
    }

    @Override
    public TransactionInfo toTransactionInfo(JSONObject payloadJson){
        return transactionManager.fromJson(payloadJson);
    }

    /**
     * Reads the client details that approvePushAlertAction saves just before calling this.
     */
    @Override
    public void sendTransactionResponse(String id, MessageStatus messageStatus, String url) {
        String clientName = persistence.get("push_transaction_client_name", null);
        // A missing registration date becomes 0L, while a missing client name stops the send.
        long registrationDate = persistence.get("push_transaction_client_registration_date", 0L);

        // Returns without sending or reporting anything when no client name was saved.
        if (clientName == null) return;

        transactionManager.sendPushAlert (
                id,
                messageStatus,
                url,
                clientName,
                registrationDate
        );
    }


    @Override
    public void showAlertNotification(String id, TransactionInfo transactionInfo, int codeResult) {
        // Ids come from the transaction timestamp, so an alert with the same timestamp as a
        // notification already shown replaces it.
        final int notificationId = notificationGateway.notificationIdFor(transactionInfo);
        final JSONObject json = toJson(transactionInfo);
        // This channel id must match the channel registered in createNotificationChannel, which
        // runs before posting.
        final NotificationCompat.Builder builder = notificationGateway.buildNotification(
                context,
                "EasySol_Channel",
                transactionInfo.getSubjectNotification(),
                transactionInfo.getMessageNotification()
        );
        setSmallIconFromKey(builder, "icon_push_alert_notification");
        // A tap intent is attached only when id is non-empty; otherwise the notification has no
        // content intent.
        setOpenIntent(id, notificationId, json, builder, PushOpenType.OPEN_ALERT, codeResult);

        // The channel is registered on every post; Android allows creating an existing channel
        // again and keeps the user's settings for it.
        createNotificationChannel();
        notificationGateway.showNotification(notificationId, builder.build());
    }

    @Override
    public void showTransactionNotification(String id, TransactionInfo transactionInfo, int codeResult) {
        final int notificationId = notificationGateway.notificationIdFor(transactionInfo);
        final JSONObject json = toJson(transactionInfo);

        final NotificationCompat.Builder builder = notificationGateway.buildNotification(context, "EasySol_Channel", transactionInfo.getSubjectNotification(),
                transactionInfo.getMessageNotification());

        setSmallIconFromKey(builder, "icon_push_notification");

        // Quick actions are added before the tap intent, and only transaction notifications get
        // them, never alerts.
        addQuickActions(json, builder);

        setOpenIntent(id, notificationId, json, builder, PushOpenType.OPEN_AUTHENTICATION, codeResult);

        createNotificationChannel();
        notificationGateway.showNotification(notificationId, builder.build());
    }

    private void addQuickActions(JSONObject json, NotificationCompat.Builder builder) {
        // Defaults to true, so the actions appear unless the app saved false under this key.
        final boolean enabled = persistence.get("enable_push_compat_button_action", true);
        if (enabled) {
            final Map<String, Object> extras = new HashMap<>();
            extras.put("jsonobject",json.toString());
            // A separate random id, passed to the factory for both action intents; it is
            // independent of the id the notification is posted with.
            final int notificationId = generateNotificationId();
            // Both actions carry the same serialized transaction and the same id, but they target
            // different broadcast receivers and pass 0 as codeResult.
            final PendingIntent intentActionConfirm = createPendingIntent(notificationId, extras,
                    ConfirmPushTransactionBroadcast.class, PendingIntentFactory.TargetType.BROADCAST, 0);
            final PendingIntent intentActionDecline =  createPendingIntent(notificationId, extras,
                    DeclinePushTransactionBroadcast.class, PendingIntentFactory.TargetType.BROADCAST, 0);

            // A missing icon defaults to resource 0, and missing labels default to Confirm and
            // Decline.
            final int confirmIcon = persistence.get("push_notification_confirm_icon", 0);
            final int declineIcon = persistence.get("push_notification_decline_icon", 0);
            final String confirmText = persistence.get("confirm_text", "Confirm");
            final String declineText = persistence.get("decline_text", "Decline");

            builder.addAction(confirmIcon, confirmText, intentActionConfirm);
            builder.addAction(declineIcon, declineText, intentActionDecline);
        }
    }

    /**
     * Returns a value from 1000 to 10000 inclusive: nextInt(9001) yields 0 to 9000, so a draw of
     * 9000 gives 10000.
     */
    private int generateNotificationId() {
        final SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return 1000 + random.nextInt(9001);
    }

    private void setOpenIntent(String id, int notificationId, JSONObject json, NotificationCompat.Builder builder, PushOpenType pushEvenType, int codeResult) {
        // A null or empty id skips the tap intent entirely and leaves push_valid unchanged.
        if (isNotEmpty(id)) {
            persistence.put("push_valid", true);
            final Map<String, Object> extras = new HashMap<>();
            extras.put("jsonobject",json.toString());
            // The handler activity receives the JSON transaction plus the enum name, for example
            // OPEN_ALERT.
            extras.put("pushEvenType", pushEvenType.name());

            PendingIntent pendingIntent = createPendingIntent(notificationId, extras, PushNotificationHandlerActivity.class,
                    PendingIntentFactory.TargetType.ACTIVITY, codeResult);

            builder.setContentIntent(pendingIntent);
        }
    }

    private boolean isNotEmpty(String string) {
        return string != null && string.length() > 0;
    }

    private void setSmallIconFromKey(NotificationCompat.Builder builder, String key) {
        int icon = 0;
        // Falls back to resource 0 when the app stored no icon; AppInfoProvider decides what that
        // maps to.
        int iconResource = persistence.get(key, icon);
        // The saved resource id passes through the AppInfoProvider before it becomes the small
        // icon.
        builder.setSmallIcon(iconResolver.resolve(iconResource));
    }

    private PendingIntent createPendingIntent(int notificationId, Map<String, Object> extras, Class<?> target,
                                              PendingIntentFactory.TargetType type, int codeResult) {
        // codeResult is passed through unchanged: action intents pass 0, and the tap intent passes
        // the caller's value.
        return PendingIntentFactory.create(notificationId, extras, target, type, codeResult, context);
    }
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same channel id as the builders, with default importance; the version check
            // repeats the gateway's own check.
            NotificationChannel channel = new NotificationChannel("EasySol_Channel",
                    "ExamplePush",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationGateway.createChannel(channel);
        }
    }


    /**
     * Listener fields are null until the app sets them. The notify methods check for null, but the
     * getters may return null.
     */
    private PushAlertOpenListener alertOpenListener;
    private PushAlertReceivedListener alertReceivedListener;
    private PushTransactionActionListener transactionActionListener;
    private PushTransactionOpenListener transactionOpenListener;
    private PushTransactionReceivedListener transactionReceivedListener;
    /**
     * Handles JSON conversion and the sending of alert responses.
     */
    private final PushTransactionApi transactionManager;
    private final PersistenceEncrypted persistence;
    private final AppInfoProvider iconResolver;
    private final AdditionalInfoSink responseInfoStore;
    private final Context context;

    /**
     * All collaborators are stored as given; only the listeners can change after construction.
     */
    public PushRouterImpl(Context context, PersistenceEncrypted persistence, NotificationGateway notificationGateway, PushTransactionApi transactionManager,
                          AdditionalInfoSink additionalInfoSink, AppInfoProvider iconResolver) {
        this.context = context;
        this.persistence = persistence;
        this.notificationGateway = notificationGateway;
        this.transactionManager = transactionManager;
        this.responseInfoStore = additionalInfoSink;
        this.iconResolver = iconResolver;
    }

}
