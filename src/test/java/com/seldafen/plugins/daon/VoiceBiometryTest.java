package com.seldafen.plugins.daon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.daon.voice.R;
import com.seldafen.plugins.daon.voice.VerifyVoice;
import com.seldafen.plugins.daon.voice.VoiceEnroll;

import org.apache.cordova.AppHarness;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.TimeUnit;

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
    public void voiceEnrollRecordsThreeSpeechSamplesOnTheScreenAndThePageGetsTheirWavsInBase64() throws Exception {
        Random noise = new Random(7);
        int[] samplesLeft = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                int read = Math.min(sizeInShorts, samplesLeft[0]);
                for (int i = 0; i < read; i++, samplesLeft[0]--) {
                    double syllables = 0.65 + 0.35 * Math.sin(2 * Math.PI * 4 * samplesLeft[0] / 8000.0);
                    audioData[offsetInShorts + i] = (short) (2000 * syllables * noise.nextGaussian());
                }
                return read;
            }
        });
        CordovaBridge page = ReflectionHelpers.getField(AppHarness.webView(main).getEngine(), "bridge");
        int secret = Integer.parseInt(page.promptOnJsPrompt(AppHarness.webView(main).getUrl(), "", "gap_init:0"));
        page.jsExec(secret, "VoiceBiometry", "voiceEnroll", "enrol1", "[\"null\", \"info\"]");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VoiceEnroll.class.getName(), started.intent.getComponent().getClassName());
        VoiceEnroll screen = Robolectric.buildActivity(VoiceEnroll.class, started.intent).setup().get();
        View record = screen.findViewById(R.id.record_button);

        for (int sample = 0; sample < 3; sample++) {
            samplesLeft[0] = 3 * 8000;
            tap(record);
            for (long end = System.currentTimeMillis() + 5000; samplesLeft[0] > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            tap(record);
            for (long end = System.currentTimeMillis() + 5000; !record.isEnabled() && !screen.isFinishing()
                    && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        }
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        String answer = page.jsRetrieveJsMessages(secret, false);
        String ok = " S01 enrol1 ";
        assertTrue(answer.contains(ok));
        JSONObject voices = new JSONObject(answer.substring(answer.indexOf(ok) + ok.length()));
        for (String voice : new String[]{"voice1", "voice2", "voice3"}) {
            byte[] wav = Base64.decode(voices.getString(voice), Base64.DEFAULT);
            assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void verifyVoiceStartsTheVerificationAndAnswersOneSample() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        assertTrue(plugin.execute("verifyVoice", new JSONArray("[\"null\", \"info\"]"), callback));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6, started.requestCode);
        assertEquals(VerifyVoice.class.getName(), started.intent.getComponent().getClassName());

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("voice1", new byte[]{9, 8}));
        assertEquals(Base64.encodeToString(new byte[]{9, 8}, Base64.DEFAULT),
                callback.lastJson().getString("voice1"));
    }

    @Test
    public void verifyVoiceScreenChecksASilentRecordingAndLeavingItReachesThePage() throws Exception {
        int[] samplesLeft = {3 * 8000};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                int read = Math.min(sizeInShorts, samplesLeft[0]);
                samplesLeft[0] -= read;
                return read;
            }
        });
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        plugin.execute("verifyVoice", new JSONArray("[\"null\", \"info\"]"), callback);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        VerifyVoice screen = Robolectric.buildActivity(VerifyVoice.class, started.intent).setup().get();
        View record = screen.findViewById(R.id.record_button);
        TextView error = screen.findViewById(R.id.errorMessage);

        tap(record);
        for (long end = System.currentTimeMillis() + 5000; samplesLeft[0] > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        tap(record);
        for (long end = System.currentTimeMillis() + 5000; error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(screen.getString(R.string.failed_too_soft), error.getText().toString());
        assertTrue(callback.results.isEmpty());

        screen.onBackPressed();
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("BackButtonPressed", callback.lastMessage());
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @After
    public void clearAudioSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void cancelledOrEmptyResultsAnswerTheErrorWord() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        plugin.execute("voiceEnroll", new JSONArray("[\"null\", \"info\"]"), callback);
        plugin.onActivityResult(4, Activity.RESULT_CANCELED, new Intent().putExtra("timeout", true));
        assertEquals("timeout", callback.lastMessage());
        plugin.onActivityResult(4, Activity.RESULT_CANCELED, null);
        assertFalse(callback.lastOk());

        RecordingCallback missing = new RecordingCallback(AppHarness.webView(main));
        assertFalse(plugin.execute("voiceEnroll", new JSONArray("[]"), missing));
        assertFalse(missing.lastOk());
    }
}
