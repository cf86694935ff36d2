/*
 * A session state that can hold the session until unPause() or abortAuthentication() is called.
 * Aborted and Perms always pass straight through. When auto-advance is set, every reason except
 * TimedOut also passes through. In all other cases the session's onPaused() is called and the
 * state waits.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;

public class Paused<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
    protected boolean _autoAdvance;

    public Paused(C session, boolean autoAdvance) {
        super(session);
        _autoAdvance = autoAdvance;
    }

    @Override
    public void entered() {
        final ExitReason exitReason = _lastExitReason;
        if(exitReason == ExitReason.Aborted || exitReason == ExitReason.Perms) {
            exit(exitReason);
        } else if(_autoAdvance && exitReason != ExitReason.TimedOut){
            exit(exitReason);
        } else {
            _recognitionSession.onPaused();
        }
    }

    @Override
    public void unPause() {
        exit(_lastExitReason);
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        _logger.debug("Aborted {}", reason);
        exit(reason);
    }

    @Override
    public void onRecognitionData(int type, DataContainer data) {

    }
}
