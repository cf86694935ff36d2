/*
 * Receives the tap broadcast from notifications that FCMMessageReceiver posts and reads a channel
 * id from the bundle's additionalInfo, first under "message" and then under "channelSource". Only
 * MOBILE_FIRST and FIREBASE reach launchApp, which hands the bundle to the plugin and opens the
 * app.
 */
package com.seldafen.plugins.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import static com.seldafen.plugins.notifications.NotificationConstants.ADDITIONAL_INFO_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.CHANNEL_SOURCE_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.MESSAGE_KEY;

public class OnNotificationOpenReceiver extends BroadcastReceiver {

    /**
     * Returns null instead of throwing when "message" holds no known id, so onReceive can try the
     * next key.
     */
    private ChannelSource parseChannelSource(Bundle data) {
        try {
            return ChannelSource.fromChannelId(data.getString(MESSAGE_KEY));
        } catch (Exception e) {
            Log.e(FCMMessageReceiver.class.getSimpleName(), "Notification C2B QR not supported");
            e.printStackTrace();
        }
        return null;
    }

    private void launchApp(Context context, Bundle data) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.putExtras(data);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NequiNotificationsPlugin.deliverNotification(data, context);
        context.startActivity(launchIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();
        Bundle bundleAdditional = null;
        ChannelSource channelSource = null;

        // Null extras leave both bundleAdditional and the source null.
        if (data != null) {
            bundleAdditional = data.getBundle(ADDITIONAL_INFO_KEY);
        }

        if (bundleAdditional != null) {
            channelSource = parseChannelSource(bundleAdditional);

            if (channelSource == null) {
                // An unknown channelSource leaves the source null, which the switch below reports.
                try {
                    channelSource = ChannelSource.fromChannelId(bundleAdditional.getString(CHANNEL_SOURCE_KEY));
                } catch (Exception e) {
                    Log.e(OnNotificationOpenReceiver.class.getSimpleName(), "The notification Source is not found in the nequi notifications supported");
                    e.printStackTrace();
                }
            }
        }

        // A missing source fails the switch and is reported by the catch below
        try {
            switch (channelSource) {
                case MOBILE_FIRST:
                case FIREBASE:
                    launchApp(context, data);
                    break;
                // DETECT_ID and BRAROTRO land here and nothing is launched;
                // BrarotroNotificationReceiver and PushAlertOpenHandler open the app for those
                // sources themselves.
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(OnNotificationOpenReceiver.class.getSimpleName(), "The notification Source is not found in the nequi notifications supported");
            e.printStackTrace();
        }
    }
}
