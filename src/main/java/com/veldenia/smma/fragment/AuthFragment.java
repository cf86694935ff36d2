/*
 * Authentication screen on top of RecognizerFragment: it supplies the layout and builds an
 * AuthSession from AuthParams. It adds two ways to end the session early. A face state with
 * liveness type 4 is logged, and when the challenge status is 2 the session is aborted with
 * ChallengeFail. When the layout has the external authenticator button and the params name an
 * alternative icon, the button is shown, and tapping it aborts the session with ExternalAuth.
 */
package com.veldenia.smma.fragment;

import android.view.View;
import android.widget.ImageButton;

import com.veldenia.smma.FaceLivenessChallengeState;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.session.AuthListener;
import com.veldenia.smma.session.AuthSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

public class AuthFragment extends RecognizerFragment<MultiAuthenticator, AuthParams> implements AuthListener {

    public void onRecognitionSessionPaused() {

    }


    /**
     * Set each time a session is made; it stays null when the layout has no such button.
     */
    public ImageButton externalAuthButton;

    public void onFaceStateUpdated(FaceRecognizerState faceRecoState) {
        // The base hook is empty; the liveness handling below is all this override adds.
        super.onFaceStateUpdated(faceRecoState);
        // liveness type 4: face liveness challenge
        if (faceRecoState.getLivenessType() == 4) {
            FaceLivenessChallengeState flState = faceRecoState.getFaceLivenessChallengeState();
            _logger.debug("________FLC___________");
            _logger.debug("getChallengeStatus {}", flState.getChallengeStatusString());
            _logger.debug("getChallengeTarget {}", flState.getChallengeTargetString());
            _logger.debug("getChallengeFeedback {}", flState.getChallengeFeedbackString());
            _logger.debug("getFailureStatus {}", flState.getChallengeFailureStatusString());
            // challenge status 2: the challenge has failed
            if (flState.getChallengeStatus() == 2) {
                // If this reason reaches onRecognitionSessionFinished, the base
                // isFinishableExitReason treats ChallengeFail as finishable, so no retry dialog is
                // shown.
                _recognitionSession.abort(ExitReason.ChallengeFail);
            }
        }
    }



    @Override
    protected RecognizerSession makeRecognitionSession(AuthParams params) {
        AuthSession session = params.makeRecognitionSession(_cameraView);
        // Needs the fragment's view to exist, which holds because startRecognitionSession reads
        // getView before calling here.
        externalAuthButton = (ImageButton) getView().findViewById(R.id.external_authenticator_btn);
        // The button is changed only when both the view and an icon exist; otherwise it keeps the
        // visibility set in the layout.
        if (externalAuthButton != null && params.getAltAuthIcon() != null) {
            externalAuthButton.setImageDrawable(params.getIconDrawable(getContext(), params.getAltAuthIcon()));
            externalAuthButton.setVisibility(View.VISIBLE);
            externalAuthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // finish and timeoutRecognitionSession clear the session, so a late tap does
                    // nothing.
                    if (_recognitionSession != null) {
                        _recognitionSession.abort(ExitReason.ExternalAuth);
                    }
                }
            });
        }

        return session;
    }



    public static AuthFragment newInstance(AuthParams params) {
        // The params go into the arguments bundle made by the base constructor, so they come back
        // when the fragment is recreated.
        return (AuthFragment) setArguments(new AuthFragment(), params);
    }



    public void onRecognitionSessionFinished(ExitReason reason, MultiAuthenticator authenticator) {
        super.onRecognitionSessionFinished(reason, authenticator);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth;
    }
}
