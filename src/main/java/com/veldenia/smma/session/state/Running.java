package com.veldenia.smma.session.state;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.time.TimeoutProvider;

/**
 * The recognizer is running: data from the providers goes to it, its face/voice state to the
 * session's state listeners, and the session's timeouts run. Subclasses decide when it is done.
 */
public class Running<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public Running(C session) {
        super(session);
    }

    @Override
    protected void entered() {
        if (_lastExitReason != ExitReason.None) {
            exit(_lastExitReason);
            return;
        }
        startTimeout(_recognitionSession.getTimeoutProvider());
        startTimeout(_recognitionSession.getSilenceTimeoutProvider());
        _recognitionSession.onRunning();
    }

    private void startTimeout(TimeoutProvider timeout) {
        if (timeout != null) {
            timeout.addListener(_recognitionSession);
            timeout.start();
        }
    }

    private void stopTimeout(TimeoutProvider timeout) {
        if (timeout != null) {
            timeout.removeListener(_recognitionSession);
            timeout.stop();
        }
    }

    @Override
    protected void exited() {
        stopTimeout(_recognitionSession.getTimeoutProvider());
        stopTimeout(_recognitionSession.getSilenceTimeoutProvider());
    }

    @Override
    public void onRecognitionData(int type, DataContainer data) {
        T recognizer = _recognitionSession.getRecognizer();
        if (recognizer == null) {
            return;
        }
        recognizer.processData(type, data);
        if (type == 2) {
            FaceRecognizerState state = recognizer.getFaceRecognizerState();
            if (state != null) {
                _recognitionSession.onFaceStateUpdated(state);
            }
        } else if (type == 1) {
            VoiceRecognizerState state = recognizer.getVoiceRecognizerState();
            if (state != null) {
                _recognitionSession.onVoiceStateUpdated(state);
            }
        }
        onRecognitionDataReceived(type);
    }

    /** Called after each piece of data has gone to the recognizer. */
    protected void onRecognitionDataReceived(int dataType) {
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        _logger.debug("Aborted {}", reason);
        exit(reason);
    }
}
