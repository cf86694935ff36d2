package com.seldafen.plugins.tokenizacion;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.tokenizacion.digitalcard.D1Manager;
import com.seldafen.plugins.tokenizacion.visa.VsbActivity;

import org.apache.cordova.CordovaPlugin;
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

    @Test
    public void missingArgumentsAnswerTheirOwnCodes() throws Exception {
        assertEquals(-98, call("initializeD1Api", "[\"not an object\"]").lastCode());
        assertEquals(-299, call("initializeD1Api", "[{\"rsaExponent\":\"01\",\"rsaModulus\":\"02\"}]").lastCode());
        assertEquals(-298, call("initializeD1Api", "[{\"issuerId\":\"I\",\"rsaModulus\":\"02\"}]").lastCode());
        assertEquals(-297, call("initializeD1Api", "[{\"issuerId\":\"I\",\"rsaExponent\":\"01\"}]").lastCode());
        assertEquals(-301, call("updateD1Business", "[{\"cardId\":\"c\",\"business\":{},\"action\":\"1\"}]").lastCode());
    }

    @Test
    public void withoutAPushTokenUpdateD1PushTokenAnswersMinus99() throws Exception {
        // Firebase starts from the placeholder settings; with no Play services here no token comes.
        assertEquals(-99, callAndWait("updateD1PushToken", "[]"));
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
