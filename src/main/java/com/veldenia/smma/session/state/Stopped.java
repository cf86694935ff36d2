/*
 * The final session state: it queues the session's recognitionFinished() and teardown() on the
 * session executor, in that order, then exits with the incoming reason.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;

/**
 * Reports the end of recognition to the session and tears the session down
 */
public class Stopped<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
    public Stopped(C session) {
        super(session);
    }

    @Override
    protected void entered() {
        _recognitionSession.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                _recognitionSession.recognitionFinished(_lastExitReason);
                _recognitionSession.teardown();
            }
        });

        // exit() does not wait for the queued Runnable, so the task completes independently of the
        // teardown.
        exit(_lastExitReason);
    }
}
