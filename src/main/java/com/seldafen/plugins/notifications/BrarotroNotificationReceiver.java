/*
 * Builds the plugin's subject/body/id bundle from the SDK Message, using a clock-derived id and
 * the custom payload as additionalInfo. launchApp then passes the bundle to
 * NequiNotificationsPlugin.deliverNotification and starts the launch activity with the same
 * extras.
 */
package com.seldafen.plugins.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.brarotro.mobile.messaging.Message;
import org.json.JSONObject;

import static com.seldafen.plugins.notifications.NotificationConstants.ADDITIONAL_INFO_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.BODY_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.CHANNEL_SOURCE_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.ID_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.SUBJECT_KEY;

/**
 * Turns an Brarotro message broadcast into the plugin bundle and opens the app with it.
 */
public class BrarotroNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();
        Message message = Message.createFrom(intent.getExtras());

        // Casting the millisecond clock to int keeps only its low 32 bits, so the id can be
        // negative, and two broadcasts in the same millisecond get the same id.
        int id = (int) System.currentTimeMillis();

        JSONObject extraInfo = new JSONObject();

        // Any exception while building the bundle or launching is printed and swallowed, so
        // nothing reaches the app for that message.
        try {
            Bundle baseBundle = new Bundle();
            baseBundle.putString(SUBJECT_KEY, message.getTitle());
            baseBundle.putString(BODY_KEY, message.getBody());
            baseBundle.putInt(ID_KEY, id);
            extraInfo.put(CHANNEL_SOURCE_KEY, ChannelSource.BRAROTRO.getChannelId());
            // jsonToBundle throws on a null payload, so an empty bundle is used when it is absent.
            baseBundle.putBundle(ADDITIONAL_INFO_KEY, message.getCustomPayload() != null
                    ? NotificationBundleUtils.jsonToBundle(message.getCustomPayload()) : new Bundle());
            launchApp(context, baseBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * deliverNotification runs before startActivity. With no JavaScript callback yet, the plugin
     * queues the bundle and starts the launch intent itself before this method starts it again.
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
