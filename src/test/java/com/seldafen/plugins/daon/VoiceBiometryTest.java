package com.seldafen.plugins.daon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.daon.voice.VerifyVoice;
import com.seldafen.plugins.daon.voice.VoiceEnroll;

import org.apache.cordova.AppHarness;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VoiceBiometryTest {

    private MainActivity main;
    private CordovaPlugin plugin;

    @Before
    public void setUp() {
        main = AppHarness.start();
        plugin = AppHarness.plugins(main).getPlugin("VoiceBiometry");
    }

    @Test
    public void voiceEnrollStartsTheEnrolmentAndAnswersTheThreeSamplesInBase64() throws Exception {
        RecordingCallback callback = new RecordingCallback(main);
        assertTrue(plugin.execute("voiceEnroll", new JSONArray("[\"null\", \"info\"]"), callback));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        assertEquals(VoiceEnroll.class.getName(), started.intent.getComponent().getClassName());

        Intent samples = new Intent()
                .putExtra("voice1", new byte[]{1, 2, 3})
                .putExtra("voice2", new byte[]{4, 5})
                .putExtra("voice3", new byte[]{6});
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, samples);

        assertTrue(callback.lastOk());
        JSONObject answer = callback.lastJson();
        assertEquals(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT), answer.getString("voice1"));
        assertEquals(Base64.encodeToString(new byte[]{4, 5}, Base64.DEFAULT), answer.getString("voice2"));
        assertEquals(Base64.encodeToString(new byte[]{6}, Base64.DEFAULT), answer.getString("voice3"));
    }

    @Test
    public void verifyVoiceStartsTheVerificationAndAnswersOneSample() throws Exception {
        RecordingCallback callback = new RecordingCallback(main);
        assertTrue(plugin.execute("verifyVoice", new JSONArray("[\"null\", \"info\"]"), callback));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6, started.requestCode);
        assertEquals(VerifyVoice.class.getName(), started.intent.getComponent().getClassName());

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("voice1", new byte[]{9, 8}));
        assertEquals(Base64.encodeToString(new byte[]{9, 8}, Base64.DEFAULT),
                callback.lastJson().getString("voice1"));
    }

    @Test
    public void cancelledOrEmptyResultsAnswerTheErrorWord() throws Exception {
        RecordingCallback callback = new RecordingCallback(main);
        plugin.execute("voiceEnroll", new JSONArray("[\"null\", \"info\"]"), callback);
        plugin.onActivityResult(4, Activity.RESULT_CANCELED, new Intent().putExtra("timeout", true));
        assertEquals("timeout", callback.lastMessage());
        plugin.onActivityResult(4, Activity.RESULT_CANCELED, null);
        assertFalse(callback.lastOk());

        RecordingCallback missing = new RecordingCallback(main);
        assertFalse(plugin.execute("voiceEnroll", new JSONArray("[]"), missing));
        assertFalse(missing.lastOk());
    }
}
