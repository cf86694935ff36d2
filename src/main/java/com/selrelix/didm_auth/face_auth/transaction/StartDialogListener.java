package com.selrelix.didm_auth.face_auth.transaction;

import android.app.Activity;
import android.app.AlertDialog;

import app.ui.ConfirmDialog;

/**
 * Listener for the message dialog: a positive answer starts the face capture, a negative answer
 * finishes the activity.
 */
class StartDialogListener implements ConfirmDialog.ConfirmListener {
    final FaceAuthenticationActivity activity;

    @Override
    public void onPositive(AlertDialog dialog) {
        //saying we just want to dismiss and not finish the activity here
        FaceAuthenticationActivity.setFinishOnDismiss(activity, false);
        // faceIDAuthApi is null if the config was missing or the toast path skipped the capture
        // setup; then there is nothing to start.
        if (FaceAuthenticationActivity.getFaceIDAuthApi(activity) != null) {
            FaceAuthenticationActivity.getFaceIDAuthApi(activity).start();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegative(AlertDialog dialog) {
        dialog.dismiss();
        ((Activity) FaceAuthenticationActivity.getContext(activity)).finish();
    }

    @Override
    public void onDismissed() {
        // Closing without a positive answer finishes the activity.
        if (FaceAuthenticationActivity.isFinishOnDismiss(activity)) {
            ((Activity) FaceAuthenticationActivity.getContext(activity)).finish();
        }
    }

    StartDialogListener(FaceAuthenticationActivity activity) {
        this.activity = activity;
    }
}
