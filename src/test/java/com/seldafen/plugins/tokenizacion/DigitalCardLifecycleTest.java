package com.seldafen.plugins.tokenizacion;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.galtador.welrotec.d1.d1pay.InMemoryPayService;
import com.google.firebase.messaging.RemoteMessage;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.tokenizacion.digitalcard.D1Manager;
import com.seldafen.plugins.tokenizacion.digitalcard.D1MessagingService;
import com.seldafen.plugins.tokenizacion.visa.VsbActivity;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DigitalCardLifecycleTest {

    private static final String ISSUER = "[{\"issuerId\":\"ISS1\",\"rsaExponent\":\"010001\",\"rsaModulus\":\"00C3A5\"}]";

    private MainActivity activity;
    private CordovaPlugin plugin;

    @Before
    public void startApp() throws Exception {
        activity = start();
        plugin = plugins(activity).getPlugin("TokenizationPlugin");
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(true);
        // what resetD1Api runs in the background, here on this thread: the SDK state of an earlier test goes
        D1Manager.Companion.get().terminate(activity);
    }

    /** Waits for the plug-in's answer and returns its code. */
    private static int awaitCode(RecordingCallback recorder, int count) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.results.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, recorder.results.size());
        Thread.sleep(50);
        return recorder.lastCode();
    }

    private RecordingCallback call(String action, String args) throws Exception {
        RecordingCallback recorder = new RecordingCallback(webView(activity));
        assertTrue(action, plugin.execute(action, args, recorder));
        return recorder;
    }

    private int callAndWait(String action, String args) throws Exception {
        return awaitCode(call(action, args), 1);
    }

    private static void push(String... keyValues) {
        D1MessagingService service = Robolectric.setupService(D1MessagingService.class);
        RemoteMessage.Builder message = new RemoteMessage.Builder("d1@gcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        service.onMessageReceived(message.build());
    }

    private void logIn() throws Exception {
        assertEquals(2, call("initializeD1Api", ISSUER).lastCode());
        assertEquals(2, callAndWait("configureD1Api", "[{\"consumerId\":\"consumer-1\"}]"));
        assertEquals(2, callAndWait("logInD1Api", "[{\"issuerToken\":\"issuer-token\"}]"));
    }

    @Test
    public void cardGoesFromLogInThroughPaymentToDeletion() throws Exception {
        logIn();
        push("type", "cardState", "cardId", "card-1", "state", "b", "scheme", "a");
        push("type", "token", "cardId", "card-1", "state", "b", "scheme", "b", "tokenId", "token-1",
                "walletId", "wallet-9", "walletName", "Phone wallet");

        assertEquals(205, callAndWait("getD1CardState", "[{\"cardId\":\"card-1\"}]"));
        assertEquals(203, callAndWait("getD1CardDigitizationState", "[{\"cardId\":\"card-1\"}]"));
        assertEquals(211, callAndWait("isD1ReplenishmentNeeded", "[{\"cardId\":\"card-1\"}]"));

        String business = "{\"cardID\":\"token-1\",\"state\":0,\"scheme\":1}";
        assertEquals(2, callAndWait("updateD1Business",
                "[{\"cardId\":\"card-1\",\"business\":" + business + ",\"action\":1}]"));
        RecordingCallback businesses = call("getD1Businesses", "[{\"cardId\":\"card-1\"}]");
        assertEquals(2, awaitCode(businesses, 1));
        JSONArray data = new JSONObject(businesses.last().getMessage()).getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals("token-1", data.getJSONObject(0).getString("cardID"));
        assertEquals(1, data.getJSONObject(0).getInt("state"));
        assertEquals("wallet-9", data.getJSONObject(0).getString("walletID"));

        RecordingCallback pay = call("startD1Pay", "[{\"cardId\":\"card-1\"}]");
        long end = System.currentTimeMillis() + 5000;
        while (!InMemoryPayService.INSTANCE.isPaymentAllowed() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(InMemoryPayService.INSTANCE.onTransaction());
        assertEquals(2, awaitCode(pay, 1));
        Intent branding = shadowOf(activity).getNextStartedActivity();
        assertNotNull(branding);
        assertEquals(VsbActivity.class.getName(), branding.getComponent().getClassName());
        assertEquals(2, call("finishD1Pay", "[]").lastCode());

        assertEquals(2, callAndWait("replenishD1Credentials", "[{\"cardId\":\"card-1\"}]"));
        assertEquals(209, callAndWait("digitizeD1Card", "[{\"cardId\":\"card-1\",\"inProgress\":false}]"));
        assertEquals(-99, callAndWait("getD1CardState", "[{\"cardId\":\"card-1\"}]"));
        assertEquals(2, callAndWait("logOutD1Api", "[]"));
    }

    @Test
    public void missingArgumentsAnswerTheirOwnCodes() throws Exception {
        assertEquals(-98, call("initializeD1Api", "[\"not an object\"]").lastCode());
        assertEquals(-299, call("initializeD1Api", "[{\"rsaExponent\":\"01\",\"rsaModulus\":\"02\"}]").lastCode());
        assertEquals(-298, call("initializeD1Api", "[{\"issuerId\":\"I\",\"rsaModulus\":\"02\"}]").lastCode());
        assertEquals(-297, call("initializeD1Api", "[{\"issuerId\":\"I\",\"rsaExponent\":\"01\"}]").lastCode());
        assertEquals(-301, call("updateD1Business", "[{\"cardId\":\"c\",\"business\":{},\"action\":\"1\"}]").lastCode());
    }

    @Test
    public void logInWithoutAConfiguredConsumerFails() throws Exception {
        assertEquals(2, call("initializeD1Api", ISSUER).lastCode());
        assertEquals(-99, callAndWait("logInD1Api", "[{\"issuerToken\":\"issuer-token\"}]"));
        assertEquals(-99, callAndWait("getD1Businesses", "[{\"cardId\":\"card-1\"}]"));
    }

    @Test
    public void withoutAPushTokenUpdateD1PushTokenAnswersMinus99() throws Exception {
        // Firebase starts from the placeholder settings; with no Play services here no token comes.
        assertEquals(-99, callAndWait("updateD1PushToken", "[]"));
    }

    @Test
    public void replenishPushRefillsTheCardAndNewTokenIsRegistered() throws Exception {
        logIn();
        push("type", "cardState", "cardId", "card-2", "state", "b", "credentials", "1");
        assertEquals(210, callAndWait("isD1ReplenishmentNeeded", "[{\"cardId\":\"card-2\"}]"));

        push("type", "replenish", "cardId", "card-2");
        assertEquals(211, callAndWait("isD1ReplenishmentNeeded", "[{\"cardId\":\"card-2\"}]"));

        Robolectric.setupService(D1MessagingService.class).onNewToken("push-token-1");
        assertEquals("push-token-1", com.galtador.welrotec.payment.j_2.pushToken());
    }

    @Test
    public void brandingScreenPlaysAndCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ActivityController<VsbActivity> controller = Robolectric.buildActivity(VsbActivity.class).setup();
        assertTrue(!controller.get().isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
    }
}
