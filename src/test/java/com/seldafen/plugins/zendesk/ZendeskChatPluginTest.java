package com.seldafen.plugins.zendesk;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import zendesk.chat.Chat;
import zendesk.chat.ChatProvider;
import zendesk.chat.ProfileProvider;
import zendesk.classic.messaging.MessagingActivity;

@RunWith(RobolectricTestRunner.class)
public class ZendeskChatPluginTest {

    private static final String CHAT = "[{\"name\": \"Ana\", \"email\": \"ana@example.com\", \"phoneNumber\": \"300\","
            + " \"tags\": [\" vip \", \"\", \"co\"], \"message\": \"Hola\", \"country\": \"Soporte\"}]";

    @Test
    public void openStartsTheChatWithTheVisitorAndAnswersOnClose() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("ZendeskChatPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));

        plugin.execute("open", CHAT, callback);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MessagingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(15012, started.requestCode);
        assertEquals("Support Bot", started.intent.getStringExtra(MessagingActivity.EXTRA_BOT_NAME));
        assertEquals("placeholder-zendesk-api-key", Chat.INSTANCE.accountKey());
        ProfileProvider profile = Chat.INSTANCE.providers().profileProvider();
        ChatProvider chat = Chat.INSTANCE.providers().chatProvider();
        assertEquals("Ana", profile.getVisitorInfo().getName());
        assertEquals("300", profile.getVisitorInfo().getPhoneNumber());
        assertEquals(Arrays.asList("vip", "co"), profile.getVisitorTags());
        assertEquals("Soporte", chat.getDepartment());
        assertEquals(Collections.singletonList("Hola"), chat.getMessages());

        // Closed while the chat goes on: 5001.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        assertEquals("5001", callback.last().getMessage());

        // Reopened while active: no second first message; the session ends, then the close says 5000.
        RecordingCallback again = new RecordingCallback(webView(activity));
        plugin.execute("open", CHAT, again);
        assertEquals(Collections.singletonList("Hola"), chat.getMessages());
        chat.endChat(null);
        started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("5000", again.last().getMessage());

        // Missing arguments: 5002.
        RecordingCallback missing = new RecordingCallback(webView(activity));
        plugin.execute("open", "[]", missing);
        assertEquals(PluginResult.Status.ERROR.ordinal(), missing.last().getStatus());
        assertEquals("5002", missing.last().getMessage());
    }
}
