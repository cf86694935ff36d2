/*
 * A session state that starts the session's recognizer only when the incoming reason is None. In
 * every case it then forwards that reason.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;

public class StartRecognizer<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
    public StartRecognizer(C session) {
        super(session);
    }

    @Override
    public void entered() {
        // Only start the recognizer when no earlier state has set an exit reason
        if(_lastExitReason == ExitReason.None) {
            _recognitionSession.getRecognizer().start();
        }

        exit(_lastExitReason);
    }
}
