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
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VoiceBiometryTest {

    private MainActivity main;
    private CordovaPlugin plugin;
    private CordovaBridge page;
    private int secret;
    private ShadowActivity.IntentForResult started;
    private volatile int samplesLeft;

    @Before
    public void setUp() {
        main = AppHarness.start();
        plugin = AppHarness.plugins(main).getPlugin("VoiceBiometry");
    }

    @Test
    public void voiceEnrollRecordsThreeSpeechSamplesOnTheScreenAndThePageGetsTheirWavsInBase64() throws Exception {
        microphoneHears(2000);
        VoiceEnroll screen = screenStartedByThePage("voiceEnroll", VoiceEnroll.class);
        View record = screen.findViewById(R.id.record_button);
        for (int sample = 0; sample < 3; sample++) {
            recordThrough(record, () -> record.isEnabled() || screen.isFinishing());
        }
        JSONObject voices = okAnswerToThePage(screen);
        for (String voice : new String[]{"voice1", "voice2", "voice3"}) {
            assertEquals("RIFF", wavHeader(voices.getString(voice)));
        }
    }

    @Test
    public void verifyVoiceRecordsOneSpeechSampleOnTheScreenAndThePageGetsItsWavInBase64() throws Exception {
        microphoneHears(2000);
        VerifyVoice screen = screenStartedByThePage("verifyVoice", VerifyVoice.class);
        recordThrough(screen.findViewById(R.id.record_button), screen::isFinishing);
        assertEquals("RIFF", wavHeader(okAnswerToThePage(screen).getString("voice1")));
    }

    @Test
    public void verifyVoiceScreenChecksASilentRecordingAndLeavingItReachesThePage() throws Exception {
        microphoneHears(0);
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        plugin.execute("verifyVoice", new JSONArray("[\"null\", \"info\"]"), callback);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        VerifyVoice screen = Robolectric.buildActivity(VerifyVoice.class, started.intent).setup().get();
        TextView error = screen.findViewById(R.id.errorMessage);

        recordThrough(screen.findViewById(R.id.record_button), () -> error.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.failed_too_soft), error.getText().toString());
        assertTrue(callback.results.isEmpty());

        screen.onBackPressed();
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("BackButtonPressed", callback.lastMessage());
    }

    /** Feeds the microphone speech-like noise at the given level (0 is silence), as much as samplesLeft allows. */
    private void microphoneHears(double level) {
        Random noise = new Random(7);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                int read = Math.min(sizeInShorts, samplesLeft);
                for (int i = 0; i < read; i++, samplesLeft--) {
                    double syllables = 0.65 + 0.35 * Math.sin(2 * Math.PI * 4 * samplesLeft / 8000.0);
                    audioData[offsetInShorts + i] = (short) (level * syllables * noise.nextGaussian());
                }
                return read;
            }
        });
    }

    /** The page calls the plug-in through its bridge; returns the screen built from the intent it started. */
    private <T extends Activity> T screenStartedByThePage(String action, Class<T> screenClass) throws Exception {
        page = ReflectionHelpers.getField(AppHarness.webView(main).getEngine(), "bridge");
        secret = Integer.parseInt(page.promptOnJsPrompt(AppHarness.webView(main).getUrl(), "", "gap_init:0"));
        page.jsExec(secret, "VoiceBiometry", action, "call1", "[\"null\", \"info\"]");
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screenClass.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screenClass, started.intent).setup().get();
    }

    /** Records 3 s with two taps of the record button, then runs the screen until it has checked the recording. */
    private void recordThrough(View record, BooleanSupplier checked) throws InterruptedException {
        samplesLeft = 3 * 8000;
        tap(record);
        for (long end = System.currentTimeMillis() + 5000; samplesLeft > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        tap(record);
        for (long end = System.currentTimeMillis() + 5000; !checked.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Hands the screen's result back to MainActivity and returns the OK answer the page reads through its bridge. */
    private JSONObject okAnswerToThePage(Activity screen) throws Exception {
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        String answer = page.jsRetrieveJsMessages(secret, false);
        String ok = " S01 call1 ";
        assertTrue(answer, answer.contains(ok));
        return new JSONObject(answer.substring(answer.indexOf(ok) + ok.length()));
    }

    private static String wavHeader(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), 0, 4, StandardCharsets.US_ASCII);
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
        assertTrue(plugin.execute("voiceEnroll", new JSONArray("[]"), missing));
        assertFalse(missing.lastOk());
    }
}
