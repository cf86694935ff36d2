/*
 * A session state that calls the session's onInit() hook on entry and then immediately passes the
 * incoming exit reason on to the next state.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;

public class Inited<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
    public Inited(C session) {
        super(session);
    }

    @Override
    public void entered() {
        _recognitionSession.onInit();
        exit(_lastExitReason);
    }
}
