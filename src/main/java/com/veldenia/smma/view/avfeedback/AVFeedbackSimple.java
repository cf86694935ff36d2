/*
 * Shows live capture feedback for a recognition session by listening for its recognition state
 * updates. Each face or voice update reveals the light or noise icons, looks up the reported
 * status code in a FeedbackInfo table and swaps the status image only when the looked-up object
 * changes. Voice updates also drive a level meter scaled to 0–100. The last FeedbackInfo shown on
 * each channel is kept in a field, so repeated identical statuses do not reload the image.
 */
package com.veldenia.smma.view.avfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.view.FeedbackInfo;
import com.veldenia.smma.view.FeedbackInfoFactory;
import com.veldenia.vvutils.R;

import java.util.Map;

public class AVFeedbackSimple extends LinearLayout implements RecognizerSession.RecognitionStateListener {

    TextView feedbackErrorMessage;
    ImageView feedbackErrorIcon;
    ImageView noiseIcon;
    ImageView lightIcon;
    ImageView noiseStatusIcon;
    ImageView lightStatusIcon;

    ProgressBar vuiMeter;

    protected static final int VUI_MAX = 100;

    Map<Integer, FeedbackInfo> faceFeedbackInfoMap;
    /**
     * Keyed by the integer status codes the recognizer states report; both tables are built once
     * in the constructor by FeedbackInfoFactory.
     */
    Map<Integer, FeedbackInfo> noiseFeedbackInfoMap;
    Map<Integer, FeedbackInfo> lightFeedbackInfoMap;

    /**
     * Last FeedbackInfo applied to each status icon; updateStatus compares against these by
     * reference, so they must come from the same tables the updates look into.
     */
    FeedbackInfo lastNoiseFeedback;
    FeedbackInfo lastLightFeedback;

    public AVFeedbackSimple(Context context) {
        this(context, null);
    }

    public AVFeedbackSimple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVFeedbackSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate our view
        LayoutInflater.from(context).inflate(R.layout.view_feedback_simple, this, true);

        feedbackErrorMessage = (TextView)findViewById(R.id.feedback_error_msg);
        feedbackErrorIcon = (ImageView)findViewById(R.id.feedback_error_icon);

        noiseIcon  = (ImageView)findViewById(R.id.noise_icon);
        lightIcon  = (ImageView)findViewById(R.id.light_icon);

        noiseStatusIcon = (ImageView)findViewById(R.id.noise_status_icon);
        lightStatusIcon = (ImageView)findViewById(R.id.light_status_icon);


        vuiMeter = (ProgressBar)findViewById(R.id.vui_meter);
        // Energy is scaled against this maximum in onVoiceStateUpdated.
        vuiMeter.setMax(VUI_MAX);

        FeedbackInfoFactory feedbackInfoFactory = new FeedbackInfoFactory();
        noiseFeedbackInfoMap = feedbackInfoFactory.makeNoiseFeedbackInfo();

        lightFeedbackInfoMap = feedbackInfoFactory.makeLightFeedbackInfo();

        // Seeding with the status-0 entry means a first update reporting status 0 leaves the
        // layout's own status image in place, since updateStatus sees no change.
        lastNoiseFeedback = noiseFeedbackInfoMap.get(0);
        lastLightFeedback = lightFeedbackInfoMap.get(0);
    }

    @Override
    public void onFaceStateUpdated(FaceRecognizerState faceRecognizerState) {

        lightIcon.setVisibility(View.VISIBLE);
        lightStatusIcon.setVisibility(View.VISIBLE);

        // The light status code selects an entry in the light table; the result is compared by
        // identity, not content, when deciding whether to redraw.
        FeedbackInfo newLightFeedbackInfo = lightFeedbackInfoMap.get(faceRecognizerState.getLightStatus());

        lastLightFeedback = updateStatus(newLightFeedbackInfo, lastLightFeedback, lightStatusIcon);
    }

    @Override
    public void onFaceUnavailable() {

    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState) {

        noiseIcon.setVisibility(View.VISIBLE);
        noiseStatusIcon.setVisibility(View.VISIBLE);

        FeedbackInfo newNoiseFeedbackInfo = noiseFeedbackInfoMap.get(voiceRecognizerState.getNoiseStatus());

        lastNoiseFeedback = updateStatus(newNoiseFeedbackInfo, lastNoiseFeedback, noiseStatusIcon);


        // Energy is multiplied by VUI_MAX and truncated toward zero, so 0.456 becomes 45;
        // ProgressBar clamps anything outside 0 to its max.
        int meterValue = (int)(VUI_MAX * voiceRecognizerState.getEnergy());

        vuiMeter.setProgress(meterValue);
    }

    @Override
    public void onVoiceUnavailable() {

    }

    /**
     * Set the view's image from the new feedback info and return that info.
     *
     */
    protected FeedbackInfo updateStatus(FeedbackInfo newFeedbackInfo, FeedbackInfo lastFeedbackInfo, ImageView view) {
        // Only set icon if the new icon is different than the last.
        if (newFeedbackInfo != lastFeedbackInfo) {

            view.setImageResource(newFeedbackInfo.drawableId);
        }
        // Returned whether or not the image changed, so callers can store it as the new last value
        // in a single assignment.
        return newFeedbackInfo;
    }
}
