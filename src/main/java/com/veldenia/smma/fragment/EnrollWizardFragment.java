/*
 * Enrollment variant in which the session waits before recognition and continues when the user
 * taps the start button. makeRecognitionSession turns on pause-before-recognition on the session
 * that EnrollFragment builds, and onStart wires the start button to unPause.
 */
package com.veldenia.smma.fragment;

import android.view.View;

import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

public class EnrollWizardFragment extends EnrollFragment {

    @Override
    public void onStart() {
        super.onStart();
        getView().findViewById(getStartButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpauses whichever session the fragment holds when tapped, so a session rebuilt
                // by retry is resumed too.
                _recognitionSession.unPause();
            }
        });
    }

    @Override
    protected RecognizerSession makeRecognitionSession(EnrollParams params) {
        // The cast relies on EnrollParams producing an EnrollSession.
        EnrollSession session = (EnrollSession) super.makeRecognitionSession(params);
        session.setPauseBeforeRecognition(true);
        return session;
    }

    public static EnrollWizardFragment newInstance(EnrollParams params) {
        return (EnrollWizardFragment) setArguments(new EnrollWizardFragment(), params);
    }



    protected int getLayoutId() {
        return R.layout.fragment_enroll_wizard;
    }



    protected int getStartButtonId() {
        return R.id.start_btn;
    }
}
