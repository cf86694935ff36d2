/*
 * The reserve file is deleted first for every incoming reason, so the reserved space is released
 * whether or not enrollment succeeded. The enroller is saved only when the reason is Completed;
 * other reasons are forwarded unchanged. The save runs on the session's background executor, and
 * exit() is called from that thread.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;

import org.apache.commons.io.FileUtils;

/**
 * After the enrollment succeeds, save it to disk
 */
public class SaveEnrollment extends RecognizerSessionState<MultiEnroller, EnrollParams, EnrollSession> {
    public SaveEnrollment(EnrollSession session) {
        super(session);
    }

    @Override
    public void entered() {
        FileUtils.deleteQuietly(ReserveEnrollmentSpace.getEnrollmentReserveFile(_recognitionSession.getContext()));
        final ExitReason reason = _lastExitReason;
        if(reason == ExitReason.Completed) {
            final MultiEnroller enroller = _recognitionSession.getRecognizer();
            // The session is notified before the background work is queued.
            _recognitionSession.savingEnrollment();

            _recognitionSession.getBackgroundExecutor().execute(
                    new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    _recognitionSession.getParams().saveEnrollment(_recognitionSession.getContext(), enroller);

                                    exit(_lastExitReason);
                                } catch (Exception e) {
                                    // Passing the exception faults the task, so the next state's
                                    // then() sees Error with this exception recorded on the
                                    // session.
                                    exit(e);
                                }
                            }
                        });


        } else {
            exit(reason);
        }
    }
}
