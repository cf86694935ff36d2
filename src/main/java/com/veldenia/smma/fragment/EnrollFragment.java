/*
 * Enrollment screen on RecognizerFragment that builds its session from EnrollParams. When the
 * session reports it is saving, the camera and overlay are hidden behind an indeterminate progress
 * dialog, which is dismissed again on pause. Only Completed or Aborted finish directly; every
 * other exit reason goes to the base error dialog with retry.
 */
package com.veldenia.smma.fragment;

import android.app.ProgressDialog;
import android.view.View;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollListener;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

public class EnrollFragment extends RecognizerFragment<MultiEnroller, EnrollParams> implements EnrollListener {


    ProgressDialog _saveDlg;



    @Override
    public void onPause() {
        super.onPause();
        // super.onPause runs first and may abort the session; the save dialog is then dismissed
        // and the field cleared, so a second pause skips this.
        if (_saveDlg != null) {
            _saveDlg.dismiss();
            _saveDlg = null;
        }
    }



    @Override
    public void onSavingEnrollment(EnrollSession session) {
        // _cameraView and _overlay are set by startRecognitionSession and nulled by finish, so
        // this expects a live session.
        _cameraView.setVisibility(View.INVISIBLE);
        _overlay.setVisibility(View.INVISIBLE);
        _saveDlg = new ProgressDialog(getActivity(), R.style.VVDialogStyle);
        _saveDlg.setTitle(getString(R.string.enroller_activity_title));
        _saveDlg.setMessage(getString(R.string.enroll_saving_msg));
        _saveDlg.setIndeterminate(true);
        _saveDlg.show();
    }


    @Override
    protected RecognizerSession makeRecognitionSession(EnrollParams params) {
        return params.makeRecognitionSession(_cameraView);
    }



    public static EnrollFragment newInstance(EnrollParams params) {
        return (EnrollFragment) setArguments(new EnrollFragment(), params);
    }



    @Override
    protected boolean isFinishableExitReason(ExitReason reason) {
        // Narrower than the base rule, which only rejects Perms and Error; here, for example,
        // NoEnrollments also leads to the retry dialog.
        return (reason == ExitReason.Completed) || (reason == ExitReason.Aborted);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enroll;
    }
}
