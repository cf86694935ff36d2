package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;

/**
 * Builds the recognizer from the session's parameters on the background executor, beside the
 * foreground chain that asks for permissions and starts the data providers.
 */
public class LoadRecognizer<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public LoadRecognizer(C session) {
        super(session);
    }

    @Override
    public boolean isForeground() {
        return false;
    }

    @Override
    protected void entered() {
        if (_lastExitReason != ExitReason.None) {
            exit(_lastExitReason);
            return;
        }
        _recognitionSession.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T recognizer = _recognitionSession.getParams().makeRecognizer();
                    _recognitionSession.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            _recognitionSession.setRecognizer(recognizer);
                            _recognitionSession.onLoaded();
                            exit(_lastExitReason);
                        }
                    });
                } catch (Exception e) {
                    exit(e);
                }
            }
        });
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        exit(reason);
    }
}
