/*
 * Collects three accepted recordings of one phrase and returns them to the caller as byte-array
 * extras. Releasing the record button starts the AudioRecorder and a 10-second timeout; the next
 * release, the timeout or onPause calls stopRecording, which takes the WAV data and runs
 * ValidateTask to check it with DaonVoiceQuality. The check answers through qualityComplete, which
 * tests three scores against the class thresholds and either stores the sample and marks a star or
 * shows an error chosen from the result code. The third accepted sample finishes with RESULT_OK;
 * an OutOfMemoryError finishes with RESULT_CANCELED and a lowMemory extra.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qualevik.sdk.voice.AudioRecorder;
import com.qualevik.sdk.voice.DaonVoiceQuality;
import com.qualevik.sdk.voice.DaonVoiceQualityCallback;
import com.qualevik.sdk.voice.IAudioRecorderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity gather 3 wav voice recordings from user.
 */
public class VoiceEnroll extends AppCompatActivity implements DaonVoiceQualityCallback, IAudioRecorderListener {

    private final String TAG = "VOICE_ENROLL";

    /** Extra Keys for the captured voices */
    private final String firstVoiceKey = "voice1";
    private final String secondVoiceKey = "voice2";
    private final String thirdVoiceKey = "voice3";

    /** Language and phrase id used for the voice quality check. */
    public static final String LANGUAGE = "EsCo";
    public final String phraseId = "P104";

    /* Audio configuration parameter */
    public final int sampleRate = 8000;

    /* Toolbar with back button */
    private Toolbar toolbar;

    // Quality thresholds for accepting a recording

    private final double maxTvAlignThreshold = 3f;
    /**
     * Only minTvScoreThreshold, maxTvAlignThreshold and minRecordingQualityScore are compared in
     * qualityComplete. The thresholds are also passed to the quality engine through
     * buildQualityParams before any check runs.
     */
    private final double minTvScoreThreshold = 0.5f;
    private final double minRecordingQualityScore = 0.7;
    private final double minSpeechScoreThreshold = 0.5f;
    private final double minDurationThreshold = 2.0f;

    /**
     * Ten seconds in milliseconds. RecordingTimeoutTask fires after this delay and stops a take
     * that is still recording.
     */
    private final long recordingTimeoutMs = 10000l;
    /**
     * Index of the next sample to accept, from 0 to 2. qualityComplete uses it as the list insert
     * position and to pick which star to mark, and sets it back to 0 after the third.
     */
    private int currentSample = 0;
    private TextView titleText;
    private TextView errorText;
    private TextView instructionText;
    private ImageButton recordButton;
    private ImageView firstStar;
    private ImageView secondStar;
    private ImageView thirdStar;
    private RelativeLayout successContainer;
    /**
     * A new Timer is made for each take, because a cancelled java.util.Timer rejects any further
     * schedule call.
     */
    private Timer timeoutTimer;
    private AudioRecorder audioRecorder;

    /** Daon objects */
    private DaonVoiceQuality quality;
    /**
     * Replaced on every qualityComplete call with a wrapper over that call's result map.
     */
    private QualityResult2 qualityResult;

    /** Animation objects for the success container */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /** List which will hold the data from all 3 recordings. It will have 3 elements. */
    private ArrayList<byte[]> voiceSamples;

    public VoiceEnroll() {
        super();
    }

    /**
     * Validation process executed on background
     */
    private ValidateTask validateTask;

    /**
     * Voice data captured on the last recording.
     */
    private byte[] recordedAudio;

    /**
     * Put all 3 VoiceSamples into the intent and return it.
     */
    private void returnRecordingsToCaller() {
        // The launching intent is reused as the result, so any extras it already carried go back
        // to the caller along with the three samples.
        Intent intent = getIntent();
        // voiceSamples must hold three entries here, or get throws IndexOutOfBoundsException;
        // qualityComplete calls this method only after adding the third.
        intent.putExtra(firstVoiceKey, voiceSamples.get(0));
        intent.putExtra(secondVoiceKey, voiceSamples.get(1));
        intent.putExtra(thirdVoiceKey, voiceSamples.get(2));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finds the views and sets up the toolbar, the audio recorder, the record button and the animations.
     */
    private void initViews() {
        this.toolbar = findViewById(R.id.toolbar);
        /* Tint the back arrow icon */
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.voice_arrow_back);
        // SRC_IN keeps the arrow's shape but paints every pixel of it in the square_shape colour.
        arrowDrawable.setColorFilter(getResources().getColor(R.color.square_shape), PorterDuff.Mode.SRC_IN);
        toolbar.setNavigationIcon(arrowDrawable);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the line
        // above, so these two calls must stay in this order.
        getSupportActionBar().setHomeButtonEnabled(true);

        this.titleText = findViewById(R.id.titlePhrase);
        this.errorText = findViewById(R.id.errorMessage);
        this.instructionText = findViewById(R.id.text_instruction);
        this.recordButton = findViewById(R.id.record_button);
        this.firstStar = findViewById(R.id.first_star);
        this.secondStar = findViewById(R.id.second_star);
        this.thirdStar = findViewById(R.id.third_star);
        this.successContainer = findViewById(R.id.successContainer);

        // The same sampleRate field feeds setFrequency in initQuality, so the recorder and the
        // quality engine use one rate, 8000 Hz.
        audioRecorder = new AudioRecorder(this, sampleRate);

        // The press shows the pressed state and hides any old error; the release toggles recording
        // on or off.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A press during recording halts the pulsing animation first. The cast
                        // holds only then, because the animation background is set only when a
                        // take starts.
                        if (audioRecorder.isRecording()) {
                            ((AnimationDrawable) recordButton.getBackground()).stop();
                        }
                        recordButton.setBackgroundResource(R.drawable.pressed);
                        errorText.setVisibility(View.INVISIBLE);
                        break;
                    // A release while recording stops the take and sends it for validation; any
                    // other release starts a new take.
                    case MotionEvent.ACTION_UP:
                        if (audioRecorder != null) {
                            if (audioRecorder.isRecording()) {
                                v.setSelected(false);
                                stopRecording();
                            } else {
                                v.setSelected(true);
                                errorText.setVisibility(View.INVISIBLE);
                                recordButton.setImageDrawable(null);
                                // The animation background has to be in place before getBackground
                                // is cast to AnimationDrawable and started on the next line.
                                recordButton.setBackgroundResource(R.drawable.record_button_animation);
                                ((AnimationDrawable) recordButton.getBackground()).start();
                                instructionText.setText(getResources().getString(R.string.start_recording));
                                audioRecorder.start();
                                // stopRecording cancels this timer through cancelTimeout; if the
                                // timer fires first, RecordingTimeoutTask stops the recording
                                // itself.
                                timeoutTimer = new Timer();
                                timeoutTimer.schedule(new RecordingTimeoutTask(), recordingTimeoutMs);
                            }
                        }

                        break;
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling,
                // such as the selected and pressed states, still runs.
                return false;
            }
        });

        /* Create the animations and setup the launch/ending listeners */
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // The end of the fade-out re-enables the record button, which stayed disabled while the
        // accepted take was validated and animated.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                               @Override
                                               public void onAnimationStart(Animation animation) {

                                               }

                                               @Override
                                               public void onAnimationEnd(Animation animation) {
                                                   recordButton.setEnabled(true);
                                               }

                                               @Override
                                               public void onAnimationRepeat(Animation animation) {

                                               }
                                           }
        );

        // The fade-in chains straight into the fade-out on the same container, so the button stays
        // disabled for both animations.
        this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                      @Override
                                                      public void onAnimationStart(Animation animation) {

                                                      }

                                                      @Override
                                                      public void onAnimationEnd(Animation animation) {
                                                          successContainer.startAnimation(fadeOutAnimation);
                                                      }

                                                      @Override
                                                      public void onAnimationRepeat(Animation animation) {

                                                      }
                                                  }
        );
    }

    /**
     * Initialize Daon Voice Quality instance plus needed variables for quality checks
     */
    private void initQuality() {
        this.quality = new DaonVoiceQuality(this, "", null);
        this.quality.setLanguage(LANGUAGE);
        this.quality.setPhraseId(phraseId);
        this.quality.setFrequency(sampleRate);
        this.quality.setTextValidation(true);
        this.quality.setQuality(true);
        // The threshold map is handed to the engine here, once, before any validation runs.
        this.quality.setCustomQualityParams(buildQualityParams());
        // The initial capacity of 3 matches the three takes; entries are added in qualityComplete.
        this.voiceSamples = new ArrayList<>(3);
    }

    /**
     * Stop audio recording and start validating it; if not recording, enable the record button again.
     */
    private void stopRecording() {
        // Stops only an active take. Otherwise, for example on onPause with nothing recording, it
        // just re-enables the button.
        if (this.audioRecorder.isRecording()) {
            this.audioRecorder.stop();
            /* Save byte[] data from this individual recording */
            recordedAudio = this.audioRecorder.getWavData();

            /* Reset the recording button background */
            recordButton.setBackgroundResource(R.drawable.normal);
            // The button stays disabled until validation ends. The error path re-enables it
            // directly; the success path re-enables it after the fade-out animation.
            recordButton.setEnabled(false);

            try {
                // A new AsyncTask is created for each take, because one AsyncTask instance can be
                // executed only once.
                validateTask = new ValidateTask();
                instructionText.setText(getResources().getString(R.string.voice_read));
                validateTask.execute();
            } catch (OutOfMemoryError e){
                // Running out of memory while starting validation ends the screen with
                // RESULT_CANCELED and lowMemory set to true.
                e.printStackTrace();
                Intent intent = getIntent();
                intent.putExtra(ToastTypes.LOW_MEMORY_KEY, true);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
            finally {
                // The finally block cancels the timeout whether or not validation started, so the
                // timer cannot call stopRecording again for this take.
                cancelTimeout();
            }

        } else{
            recordButton.setEnabled(true);
        }
    }

    /**
     * Cancel timer if exists and purge it so all task in it is removed
     */
    private void cancelTimeout() {
        // timeoutTimer stays null until the first take starts. cancel stops future runs, and purge
        // drops cancelled tasks from the timer's queue.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
    }

    /**
     * Validation process that must run in background
     */
    private class ValidateTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs the check off the UI thread on the recordedAudio field, which is set just before
         * execute. The result comes back through qualityComplete, since this activity is passed in
         * as the callback.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            //noinspection ConstantConditions
            quality.validateAudioQuality(recordedAudio, VoiceEnroll.this);
            return null;
        }
    }

    /**
     * Build quality params for amplitude and alignment
     *
     * @return hashmap with params for quality check
     */
    protected HashMap<String, Double> buildQualityParams() {
        // Keys are the engine's parameter names, and each value comes from a threshold field, for
        // example 0.7 for the recording-quality score.
        HashMap<String, Double> qualityParams = new HashMap<>();
        qualityParams.put("daon.voice.min.tv.score.threshold", minTvScoreThreshold);
        qualityParams.put("daon.voice.max.tv.align.threshold", maxTvAlignThreshold);

        qualityParams.put("quality.result.score.recording.quality", minRecordingQualityScore);
        qualityParams.put("daon.voice.min.duration.threshold", minDurationThreshold);
        qualityParams.put("daon.voice.min.tv.score.threshold", minSpeechScoreThreshold);

        return qualityParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_voice_enroll);
            initViews();
            initQuality();
            // A toast left pending in the ToastHelper singleton is shown only when its flag is
            // exactly TRUE; the first check skips a null flag.
            if( ToastHelper.getInstance().getFlag()!=null
                    && ToastHelper.getInstance().getFlag().equals(Boolean.TRUE)){
                // showStoredToast needs a type set beforehand, because resolveColor switches on
                // it.
                ToastHelper.getInstance().showStoredToast(getApplicationContext());
            }
        }catch (OutOfMemoryError e){
            // An OutOfMemoryError during layout or setup returns the same lowMemory cancellation
            // that stopRecording uses.
            Intent intent = getIntent();
            intent.putExtra(ToastTypes.LOW_MEMORY_KEY, true);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu has no entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            /* Back arrow in the toolbar */
            case android.R.id.home:
                // The toolbar's home arrow behaves the same as the system back button.
                onBackPressed();
                return true;

        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and validates any take in progress; if nothing is recording,
        // the button is re-enabled.
        stopRecording();
    }

    /**
     * Result callback from validateAudioQuality. resultMap is wrapped first, but its getters are
     * reached only when resultMap is non-null, because the null test comes first in the condition
     * and && short-circuits.
     */
    @Override
    public void qualityComplete(HashMap<String, Double> resultMap, int resultCode, String resultMsg) {
        /* If this validation was ok, copy the byte[] data into an element of our list and count it */
        qualityResult = new QualityResult2(resultMap);

        /* Walks the result values; nothing is logged */
        if (resultMap != null) {
            for (Map.Entry<String, Double> e : resultMap.entrySet()) {
                String k = e.getKey();
                Double v = e.getValue();
            }
        }

        // A take is accepted when align ≤ 3, TV score ≥ 0.5 and recording quality ≥ 0.7. A missing
        // key reads as 0.0, which passes the align test but fails the other two. For example,
        // align 2.1, score 0.6 and quality 0.8 is accepted, while quality 0.65 is rejected.
        if (resultMap != null &&
                (qualityResult.getTvAlignScore() <= maxTvAlignThreshold
                        && qualityResult.getTvScore() >= minTvScoreThreshold
                        && qualityResult.getRecordingQualityScore() >= minRecordingQualityScore)) {


            // Inserts at currentSample, which equals the list size for takes 0, 1 and 2 taken in
            // order.
            voiceSamples.add(currentSample, recordedAudio);

            // Takes 0 and 1 mark a star and play the success animation. Take 2 marks the third
            // star and returns all samples to the caller.
            if(currentSample < 2){
                //Enable the recording button AFTER the fade out animation completes!
                recordButton.setEnabled(false);

                switch (currentSample) {

                    case 0:
                        firstStar.setImageDrawable(getResources().getDrawable(R.drawable.voice_counter_checked));
                        titleText.setText(getString(R.string.perfect_do_it_again));
                        successContainer.startAnimation(fadeInAnimation);
                        break;

                    case 1:
                        secondStar.setImageDrawable(getResources().getDrawable(R.drawable.voice_counter_checked));
                        titleText.setText(getString(R.string.ok_last_time));
                        successContainer.startAnimation(fadeInAnimation);
                        break;
                }
                // currentSample advances after the switch, so the case always matches the take
                // just stored.
                currentSample++;
            }else{
                thirdStar.setImageDrawable(getResources().getDrawable(R.drawable.voice_counter_checked));
                returnRecordingsToCaller();
                currentSample = 0;
            }

        } else {
            // A rejected or null result leaves currentSample unchanged, so the user repeats the
            // same take.
            showQualityError(resultCode, resultMsg);

            // The error text and the button are updated on the UI thread, which makes the button
            // usable again for a retry.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorText.setVisibility(View.VISIBLE);
                    recordButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Displays an error message to the user, posted to the UI
     * thread
     *
     * @param errorCode error code
     * @param errorMsg  Additional error message
     */
    private void showQualityError(final int errorCode, final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("Error: ").append(errorMsg);
                /* Result codes reported by the voice quality check */
                switch (errorCode) {
                    // Codes 1 and 3 share the too-soft message. Any code not listed here falls
                    // through to the default text.
                    case 4:
                        errorText.setText(getString(R.string.failed_utterance_too_short));
                        break;
                    case 1:
                        errorText.setText(getString(R.string.failed_too_soft));
                        break;
                    case 2:
                        errorText.setText(getString(R.string.failed_too_noisy));
                        break;
                    case 3:
                        errorText.setText(getString(R.string.failed_too_soft));
                        break;
                    case 5:
                        errorText.setText(getString(R.string.failed_too_loud));
                        break;
                    case 8:
                        errorText.setText(getString(R.string.failed_wrong_phrase));
                        break;
                    default:
                        errorText.setText(getString(R.string.failed_default_error));
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLevelChanged(short level) {

    }

    @Override
    public void onRecordingTimeTick(double seconds) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onAudioStoppedOnTimeout() {

    }

    /**
     * TimerTask runs on the Timer's own background thread, so it posts to the UI thread before
     * touching the recorder and the views.
     */
    private class RecordingTimeoutTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isRecording is checked again on the UI thread, because a button release may
                    // have stopped the take after the task was scheduled; in that case only the
                    // timer is cleared.
                    if (audioRecorder.isRecording()) {
                        stopRecording();
                    } else {
                        cancelTimeout();
                    }
                }
            });
        }
    }
}
