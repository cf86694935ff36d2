/*
 * A session state that stops the recognizer if it is running and records its session log path on
 * the session result. It then forwards the incoming reason. A null recognizer skips both steps.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;

import java.io.File;

public class StopRecognizer<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
    public StopRecognizer(C session) {
        super(session);
    }

    @Override
    public void entered() {
        final MultiRecognizer recognizer = _recognitionSession.getRecognizer();

        if(recognizer != null) {
            if (recognizer.isStarted()) {
                recognizer.stop();
            }

            final String sessionLogPath = recognizer.getSessionLogPath();
            // A null path is stored as null rather than being wrapped in a File.
            _recognitionSession.getSessionResult().setSessionLogPath(sessionLogPath == null ? null : new File(sessionLogPath));
        }

        exit(_lastExitReason);
    }
}
