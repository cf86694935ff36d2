package com.seldafen.plugins.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.selrelix.shortcuts.badge.ShortcutBadger;

import org.apache.cordova.AppHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Push routing of the app's FirebaseMessagingService and the receivers that open the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private Application app;

    @Before
    public void startApp() {
        AppHarness.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private void receive(RemoteMessage message) {
        FCMMessageReceiver service = Robolectric.buildService(FCMMessageReceiver.class).create().get();
        service.onMessageReceived(message);
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void appPushIsShownAndItsTapOpensTheAppWithThePayload() {
        receive(message("channelSource", "nequi_fb_push", "title", "Pago", "body", "Recibiste 5000", "id", "77", "ref", "abc"));

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification shown = notifications.get(0);
        assertEquals("Pago", shown.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new OnNotificationOpenReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("Recibiste 5000", opened.getStringExtra(NotificationConstants.BODY_KEY));
        assertEquals("abc", opened.getBundleExtra(NotificationConstants.ADDITIONAL_INFO_KEY).getString("ref"));
    }

    @Test
    public void pushOfAnUnknownChannelIsDropped() {
        receive(message("channelSource", "another_push", "title", "x", "body", "y"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void messagingSdkPushGoesToItsReceiverWhichOpensTheApp() {
        receive(message("messageId", "m-1", "title", "Hola", "body", "Chat", "customPayload", "{\"room\":\"7\"}"));
        assertTrue(posted().isEmpty());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent forwarded = broadcasts.get(broadcasts.size() - 1);
        assertEquals("org.brarotro.mobile.messaging.MESSAGE_RECEIVED", forwarded.getAction());

        new BrarotroNotificationReceiver().onReceive(app, forwarded);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("Hola", opened.getStringExtra(NotificationConstants.SUBJECT_KEY));
        assertEquals("7", opened.getBundleExtra(NotificationConstants.ADDITIONAL_INFO_KEY).getString("room"));
    }

    @Test
    public void messagingSdkPushWithoutCustomPayloadStillOpensTheApp() {
        receive(message("messageId", "m-2", "title", "Hola", "body", "Chat"));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        new BrarotroNotificationReceiver().onReceive(app, broadcasts.get(broadcasts.size() - 1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("Chat", opened.getStringExtra(NotificationConstants.BODY_KEY));
    }

    @Test
    public void badgeCountIsSetAndCleared() {
        assertTrue(ShortcutBadger.applyCount(app, 3));
        assertTrue(ShortcutBadger.removeCount(app));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(3, broadcasts.get(broadcasts.size() - 2).getIntExtra("badge_count", -1));
        assertEquals(0, broadcasts.get(broadcasts.size() - 1).getIntExtra("badge_count", -1));
    }
}
