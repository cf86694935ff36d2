/*
 * Firebase pushes that neither the Brarotro SDK nor a registered handler claims are routed by the
 * source NotificationBundleUtils detects. CleverTap and DetectID payloads go to their SDKs. Any
 * other source is kept only if its data names a known channel id. It is then built into the plugin
 * bundle and either posted as a system notification, whose tap broadcasts to
 * OnNotificationOpenReceiver, or dispatched straight to the plugin. New tokens are forwarded to
 * DetectID and Brarotro.
 */
package com.seldafen.plugins.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.didm_auth.DetectID;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import org.brarotro.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService;

import static com.seldafen.plugins.notifications.NotificationConstants.ADDITIONAL_INFO_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.BODY_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.DEFAULT_CHANNEL_ID;
import static com.seldafen.plugins.notifications.NotificationConstants.DEFAULT_CHANNEL_NAME;
import static com.seldafen.plugins.notifications.NotificationConstants.ID_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.MESSAGE_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.SUBJECT_KEY;

/**
 * Receives every FCM push for the app and routes it, in order, to Brarotro, to registered handlers,
 * then by detected source.
 */
public class FCMMessageReceiver extends FirebaseMessagingService {

    /**
     * Returns true only when the value under "message" is a ChannelSource id. A missing key gives
     * null, which fromChannelId rejects, so the exception is logged and false is returned.
     */
    private boolean parseMessageSource(Map<String, String> data) {
        try {
            ChannelSource.fromChannelId(data.get(MESSAGE_KEY));
            return true;
        } catch (Exception e) {
            Log.e(FCMMessageReceiver.class.getSimpleName(), "Notification C2B QR not supported");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every data entry is copied as a string into additionalInfo. showNotification then decides
     * between a system notification and a silent dispatch to the plugin.
     */
    private void buildAndShowNotification(RemoteMessage remoteMessage, Map<String, String> data) {

        String title, body, id;

        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            id = remoteMessage.getMessageId();
        } else {
            title = data.get("title");
            body = data.get("text");
            id = data.get("id");

            // An empty "text" falls back to "body", so a payload carrying either key gets a body.
            if (TextUtils.isEmpty(body)) {
                body = data.get("body");
            }
        }

        String channelId = data.get("channelId");
        String channelName = data.get("channelName");
        String showNotification = data.get("showNotification");

        // If only one of id and name is given, both are replaced by the defaults, so
        // postNotification gets a matching pair.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            channelId = DEFAULT_CHANNEL_ID;
            channelName =  DEFAULT_CHANNEL_NAME;
        }

        // nextInt(50) yields 0..49, so the generated id is "1".."50"; for example, 49 gives "50".
        // notify with an id that is already showing replaces that notification.
        if (TextUtils.isEmpty(id)) {
            id = Integer.toString((new Random()).nextInt(50) + 1);
        }

        // Make Extra Bundle
        Bundle extras = new Bundle();
        for (String key : data.keySet()) {
            extras.putString(key, data.get(key));
        }

        // Get Base Bundle
        Bundle baseBundle = new Bundle();
        baseBundle.putString(SUBJECT_KEY, title);
        baseBundle.putString(BODY_KEY, body);
        // The string id is stored as its hashCode. The same int is used as the PendingIntent
        // request code and as the notification id, so the three match. For example, "7" hashes to
        // 55.
        baseBundle.putInt(ID_KEY, id.hashCode());
        baseBundle.putBundle(ADDITIONAL_INFO_KEY, extras);

        // A missing or empty showNotification counts as true. Otherwise Boolean.valueOf must read
        // "true" ignoring case, so values such as "no" or "1" take the silent branch.
        if (TextUtils.isEmpty(showNotification) || Boolean.valueOf(showNotification)) {

            Intent clickIntent = new Intent(this, OnNotificationOpenReceiver.class);
            clickIntent.putExtras(baseBundle);

            // Distinct request codes keep PendingIntents of different ids apart.
            // FLAG_UPDATE_CURRENT replaces the extras of one with the same code. Recent Android
            // versions require an explicit mutability flag such as FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getBroadcast(this, id.hashCode(),
                    clickIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder
                    = new NotificationCompat.Builder(getApplicationContext(), channelId);
            mBuilder.setContentIntent(contentIntent);
            // Both branches raise the badge, but incrementBadge changes it only while the plugin
            // is paused.
            NequiNotificationsPlugin.incrementBadgeByOne(getApplicationContext());
            postNotification(mBuilder, title, body, id.hashCode(), channelId, channelName);
        } else {
            NequiNotificationsPlugin.incrementBadgeByOne(getApplicationContext());
            // With append false the bundle is sent only if a JavaScript callback is registered.
            // With none it is neither queued nor used to launch the app.
            NequiNotificationsPlugin.dispatchNotification(baseBundle, getApplicationContext(), false);
        }
    }

    /**
     * Builds and posts under mId. On Android O and later it first creates the channel with high
     * importance; creating a channel that already exists does not change its importance.
     */
    private void postNotification(NotificationCompat.Builder mBuilder, String title, String body, int mId, String channelId, String channelName) {

        NotificationChannel channel;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // getIdentifier returns 0 when the app has no notification_icon drawable, and the launcher
        // icon is used instead.
        int iconId = getResources().getIdentifier("notification_icon", "drawable", getPackageName());

        if (iconId != 0)
            mBuilder.setSmallIcon(iconId);
        else
            mBuilder.setSmallIcon(getApplicationInfo().icon);

        int colorId = getResourceIdentifier("accent", "color");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && colorId != 0) {
            mBuilder.setColor(ContextCompat.getColor(this, colorId));
        }

        Notification notification = mBuilder.build();

        // contentView can be null when the builder leaves it unset, so the big icon is applied
        // only when a view exists.
        int bigIcon = getResourceIdentifier("notification_big", "drawable");

        if (bigIcon != 0) {
            RemoteViews contentView = notification.contentView;
            if (contentView != null)
                contentView.setImageViewResource(android.R.id.icon, bigIcon);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(mId, notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Brarotro gets first look; when it returns true the push is its own and nothing else runs.
        if (MobileMessagingFirebaseService.onMessageReceived(this, remoteMessage)) {
            // push is consumed by Brarotro's Mobile Messaging SDK
            return;
        }

        // Every registered handler sees the message, and the push stops here if any of them
        // returns true.
        if (MessageHandlerRegistry.dispatchToHandlers(remoteMessage)) {
            return;
        }


        Map<String, String> data = remoteMessage.getData();

        switch (NotificationBundleUtils.getMessageSource(remoteMessage)) {
            case NotificationConstants.SOURCE_CLEVERTAP: {
                Bundle clevertapPayload = NotificationBundleUtils.mapToBundle(data);
                CleverTapAPI.createNotification(getApplicationContext(), clevertapPayload);
                break;
            }
            case NotificationConstants.SOURCE_DETECT_ID: {
                // The first call creates the singleton, which registers itself as DetectID's push
                // alert open listener before the payload is handed to the SDK. Later calls reuse
                // it.
                PushAlertOpenHandler.getInstance(getApplicationContext());
                DetectID.sdk(getApplicationContext()).subscribePayload(data);
                NequiNotificationsPlugin.incrementBadgeByOne(getApplicationContext());
                break;
            }
            case NotificationConstants.SOURCE_FIREBASE: {
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                String title = notification.getTitle();
                String body = notification.getBody();
                break;
            }
            // A channel id under "message" is accepted by parseMessageSource; otherwise
            // "channelSource" is tried, and its fromChannelId throws to skip
            // buildAndShowNotification. Exceptions while building or posting are also logged here.
            default:
                try {
                    Boolean isQR = parseMessageSource(data);
                    if (!isQR) {
                        ChannelSource.fromChannelId(data.get("channelSource"));
                    }
                    buildAndShowNotification(remoteMessage, data);
                } catch (Exception e) {
                    Log.e(FCMMessageReceiver.class.getSimpleName(), "Notification channel not supported");
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNewToken(String s) {
        // The new token goes to both DetectID and Brarotro so each keeps sending pushes to this
        // device.
        DetectID.sdk(getApplicationContext()).receivePushServiceId(s, PushNotificationProvider.FIREBASE);
        MobileMessagingFirebaseService.onNewToken(this, s);
        Log.i("TOKEN", s);
    }

    /**
     * A missing resource gives 0, and any exception is mapped to 0 as well, which callers treat as
     * absent.
     */
    private int getResourceIdentifier(String name, String resourceType) {
        try {
            return getResources().getIdentifier(name, resourceType, getPackageName());
        } catch (Exception e) {
        }
        return 0;
    }
}
