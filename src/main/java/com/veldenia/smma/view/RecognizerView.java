package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.view.avfeedback.AVFeedbackSimple;
import com.veldenia.vvutils.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The overlay shown over the camera during a session: it inflates its layout (getLayoutId) with a
 * prompt line (R.id.prompt), a face frame (R.id.face_frame) and the audio/light feedback
 * (R.id.avfeedback), and follows the session. Face and voice states go to the feedback view; the
 * other callbacks do nothing here, subclasses take the ones they need.
 */
public abstract class RecognizerView<T extends MultiRecognizer, P extends SmmaParams<T>> extends FrameLayout
        implements RecognizerSession.RecognitionSessionListener<T, P>, RecognizerSession.RecognitionStateListener {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
    protected TextView promptView;
    protected TransparentFrameView faceFrameView;
    protected AVFeedbackSimple avfeedbackView;

    public RecognizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        promptView = findViewById(R.id.prompt);
        faceFrameView = findViewById(R.id.face_frame);
        avfeedbackView = findViewById(R.id.avfeedback);
    }

    protected abstract int getLayoutId();

    @Override
    public void onRecognitionSessionFinished(ExitReason exitReason, T recognizer) {
    }

    @Override
    public void onRecognitionSessionInit(P params) {
    }

    @Override
    public void onRecognitionSessionLoaded(P params, T recognizer) {
    }

    @Override
    public void onRecognitionSessionPaused() {
    }

    @Override
    public void onRecognitionSessionStarted(P params, T recognizer) {
    }

    @Override
    public void onRegeneration() {
    }

    @Override
    public void onFaceStateUpdated(FaceRecognizerState state) {
        if (avfeedbackView != null) {
            avfeedbackView.onFaceStateUpdated(state);
        }
    }

    @Override
    public void onFaceUnavailable() {
        if (avfeedbackView != null) {
            avfeedbackView.onFaceUnavailable();
        }
    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState state) {
        if (avfeedbackView != null) {
            avfeedbackView.onVoiceStateUpdated(state);
        }
    }

    @Override
    public void onVoiceUnavailable() {
        if (avfeedbackView != null) {
            avfeedbackView.onVoiceUnavailable();
        }
    }
}
