/*
 * Records one spoken phrase, checks it with the voice quality library and returns the accepted WAV
 * bytes under the "voice1" extra. A tap starts the recorder and a 10 s timer. A second tap, the
 * timer or onPause all reach stopRecording, which keeps the WAV data and runs ValidateAudioTask
 * off the UI thread. The library then calls qualityComplete, which either returns the result or
 * shows an error so the user can retry.
 */
package com.seldafen.plugins.daon.voice;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qualevik.sdk.voice.AudioRecorder;
import com.qualevik.sdk.voice.DaonVoiceQuality;
import com.qualevik.sdk.voice.DaonVoiceQualityCallback;
import com.qualevik.sdk.voice.IAudioRecorderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyVoice extends AppCompatActivity implements DaonVoiceQualityCallback, IAudioRecorderListener {
    private final String tag = "VOICE_VERIFY";
    public final String voiceKey = "voice1";
    public final String languageCode = "EsCo";
    public final String phraseId = "P104";
    /**
     * Shared by the recorder and the quality checker's frequency, so the two stay equal.
     */
    public final int sampleRate = 8000;
    /**
     * buildQualityParams sends these thresholds to the library, while qualityComplete repeats 3.0,
     * 0.5 and 0.7 as literals, so a change belongs in both places.
     */
    private final double maxAlignThreshold = 3.0D;
    private final double minTvScoreThreshold = 0.5D;
    private final double minRecordingQuality = 0.7D;
    private final double minTvScoreValue = 0.5D;
    private final double minDurationThreshold = 2.0D;
    private DaonVoiceQuality voiceQuality;
    private ValidateAudioTask validateTask;
    private AudioRecorder recorder;
    /**
     * Holds the accepted recording at index 0, which returnResult reads.
     */
    private ArrayList<byte[]> voiceSamples;
    private QualityResult2 qualityResult;
    /**
     * After 10 000 ms, that is 10 seconds, recording stops without a second tap.
     */
    private final long recordingTimeoutMillis = 10000L;
    private Timer timer;
    private ImageButton recordButton;
    private TextView errorText;
    private TextView instructionText;
    private Toolbar toolbar;
    private TextView titleText;
    /**
     * Set by stopRecording before validation starts; qualityComplete stores this same array as the
     * result.
     */
    private byte[] wavData;

    /**
     * Returns the accepted WAV with RESULT_OK under "voice1", the key VoiceBiometry reads;
     * qualityComplete fills voiceSamples first.
     */
    private void returnResult() {
        Intent localIntent = getIntent();
        localIntent.putExtra("voice1", voiceSamples.get(0));
        setResult(RESULT_OK, localIntent);
        finish();
    }

    private void setupViews() {
        this.toolbar = ((Toolbar) findViewById(R.id.toolbar));
        this.titleText = ((TextView) this.toolbar.findViewById(R.id.biometry_title));
        final Drawable homeIcon = getResources().getDrawable(R.drawable.voice_arrow_back);
        homeIcon.setColorFilter(getResources().getColor(R.color.square_shape), PorterDuff.Mode.SRC_IN);
        this.toolbar.setNavigationIcon(homeIcon);
        this.toolbar.setElevation(0.0F);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        this.instructionText = ((TextView) findViewById(R.id.text_instruction));
        this.errorText = ((TextView) findViewById(R.id.errorMessage));
        this.recordButton = ((ImageButton) findViewById(R.id.record_button));
        // The recorder is created here, so setupViews must run before any touch or stopRecording
        // call.
        this.recorder = new AudioRecorder(this, sampleRate);
        // ACTION_DOWN only restyles the button and hides the last error; ACTION_UP makes the
        // decision, so each full tap toggles recording.
        this.recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (recorder != null) {
                            if (recorder.isRecording()) {
                                v.setSelected(false);
                                stopRecording();
                            } else {
                                // Starting shows the animated background and the start
                                // instruction, and arms a new Timer that stops recording after
                                // recordingTimeoutMillis.
                                v.setSelected(true);
                                recordButton.setImageDrawable(null);
                                recordButton.setBackgroundResource(R.drawable.record_button_animation);
                                ((AnimationDrawable) recordButton.getBackground()).start();
                                instructionText.setText(getResources().getString(R.string.start_recording));
                                recorder.start();
                                timer = new Timer();
                                timer.schedule(new RecordingTimeoutTask(), recordingTimeoutMillis);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (recorder.isRecording()) {
                            ((AnimationDrawable) recordButton.getBackground()).stop();
                        }
                        recordButton.setBackgroundResource(R.drawable.pressed);
                        errorText.setVisibility(View.INVISIBLE);
                        break;
                }
                // Returning false leaves the event unconsumed for other handlers.
                return false;
            }
        });
    }

    /**
     * Uses the recorder's sample rate, enables text validation and quality scoring, and installs
     * the custom thresholds.
     */
    private void setupVoiceQuality() {
        voiceQuality = new DaonVoiceQuality(this, "", null);
        voiceQuality.setLanguage(languageCode);
        voiceQuality.setPhraseId(phraseId);
        voiceQuality.setFrequency(sampleRate);
        voiceQuality.setTextValidation(true);
        voiceQuality.setQuality(true);
        voiceQuality.setCustomQualityParams(buildQualityParams());
        voiceSamples = new ArrayList(1);
    }

    /**
     * Common stop path for the second tap, the timeout and onPause. When recording, it keeps the
     * WAV and starts a validation whose answer arrives in qualityComplete. On every path the timer
     * is cancelled.
     */
    private void stopRecording() {
        if (recorder.isRecording()) {
            recorder.stop();
            wavData = recorder.getWavData();
            recordButton.setBackgroundResource(R.drawable.normal);
            try {
                validateTask = new ValidateAudioTask();
                instructionText.setText(getResources().getString(R.string.voice_read));
                validateTask.execute();
            } catch (OutOfMemoryError localOutOfMemoryError) {
                localOutOfMemoryError.printStackTrace();
                Intent intent = getIntent();
                intent.putExtra("lowMemory", true);
                setResult(RESULT_CANCELED, intent);
                finish();
            } finally {
                cancelTimer();
            }
        } else {
            cancelTimer();
        }
    }

    /**
     * The field is kept after cancel, and cancelling the same Timer again has no further effect.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * The keys are the library's parameter names; setupVoiceQuality passes the map through
     * setCustomQualityParams.
     */
    protected HashMap<String, Double> buildQualityParams() {
        HashMap<String, Double> map = new HashMap();
        map.put("daon.voice.min.tv.score.threshold", minTvScoreValue);
        map.put("daon.voice.max.tv.align.threshold", maxAlignThreshold);
        map.put("quality.result.score.recording.quality", minRecordingQuality);
        map.put("daon.voice.min.duration.threshold", minDurationThreshold);
        map.put("daon.voice.min.tv.score.threshold", minTvScoreValue);
        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_voice);
        setupViews();
        setupVoiceQuality();
        // The flag, set by VoiceBiometry.setupSession, may be null, so it is checked before
        // unboxing.
        if ((ToastHelper.getInstance().getFlag() != null) && (ToastHelper.getInstance().getFlag())) {
            ToastHelper.getInstance().showStoredToast(getApplicationContext());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        com.dynatrace.android.callback.a_2.q(item);
        try {
            int id = item.getItemId();
            // The toolbar's back arrow acts like the system back button.
            if (id == android.R.id.home) {
                onBackPressed();
                return true;
            }
            return false;
        } finally {
            com.dynatrace.android.callback.a_2.r();
        }
    }

    /**
     * Leaving the screen mid-recording still starts validation, and the timer is always cancelled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRecording();
    }

    @Override
    public void onAudioStoppedOnTimeout() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        return true;
    }

    @Override
    public void onError(Exception paramException) {
    }

    @Override
    public void onLevelChanged(short paramShort) {
    }

    @Override
    public void onRecordingTimeTick(double paramDouble) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Accepts the sample only when the align score is at most 3.0, the text score at least 0.5 and
     * the recording quality at least 0.7. Align 2.1, text 0.64 and quality 0.82 returns the
     * result. Text 0.48 instead shows the message chosen by errorCode and leaves the screen open.
     */
    @Override
    public void qualityComplete(HashMap<String, Double> qualityResult, int errorCode, String errorMessage) {
        this.qualityResult = new QualityResult2(qualityResult);
        if ((this.qualityResult.getTvAlignScore() <= 3.0d) && (this.qualityResult.getTvScore() >= 0.5d) && (this.qualityResult.getRecordingQualityScore() >= 0.7d)) {
            // Index 0 is the slot returnResult sends.
            voiceSamples.add(0, wavData);
            returnResult();
        } else {
            new StringBuilder().append("Error: ").append(errorMessage);
            errorText.setVisibility(View.VISIBLE);
            // error codes reported by the voice quality validation
            switch (errorCode) {
                case 1:
                    errorText.setText(getString(R.string.failed_too_soft));
                    break;
                case 2:
                    errorText.setText(getString(R.string.failed_too_noisy));
                    break;
                case 3:
                    errorText.setText(getString(R.string.failed_too_soft));
                    break;
                case 4:
                    errorText.setText(getString(R.string.failed_utterance_too_short));
                    break;
                case 5:
                    errorText.setText(getString(R.string.failed_too_loud));
                    break;
                case 8:
                    errorText.setText(getString(R.string.failed_wrong_phrase));
                    break;
                // Any other code, such as 6 or 7, gets the generic message.
                default:
                    errorText.setText(getString(R.string.failed_default_error));
            }

        }
    }

    /**
     * Runs validateAudioQuality off the UI thread with this activity as the callback. An AsyncTask
     * runs only once, so each stop builds a new one.
     */
    private class ValidateAudioTask extends AsyncTask<Void, Void, Void> {
        private ValidateAudioTask() {
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            voiceQuality.validateAudioQuality(wavData, VerifyVoice.this);
            return null;
        }
    }

    /**
     * Runs on the Timer's thread, so it moves to the UI thread before touching anything. The
     * isRecording check covers a tap that stopped recording just before.
     */
    private class RecordingTimeoutTask
            extends TimerTask {
        private RecordingTimeoutTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recorder.isRecording()) {
                        stopRecording();
                    } else {
                        cancelTimer();
                    }
                }
            });
        }
    }
}
