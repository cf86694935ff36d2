/*
 * Handles the start dialog of FaceAuthenticationActivity. Confirming clears the finish-on-dismiss
 * flag and fetches the server configuration, and cancelling finishes the activity. Any other
 * dismissal finishes it only while the flag is still set.
 */
package com.selrelix.didm_auth.face_auth.transaction;

import android.app.Activity;
import android.app.AlertDialog;

import app.ui.ConfirmDialog;

class ConfigDialogListener implements ConfirmDialog.ConfirmListener {
    final FaceAuthenticationActivity activity;

    @Override
    public void onPositive(AlertDialog dialog) {
        // Cleared before dismiss() so that a later onDismissed leaves the activity running while
        // the config fetch proceeds.
        FaceAuthenticationActivity.setFinishOnDismiss(activity, false);
        FaceAuthenticationActivity.fetchServerConfigFrom(activity);
        dialog.dismiss();
    }

    @Override
    public void onNegative(AlertDialog dialog) {
        dialog.dismiss();
        ((Activity) FaceAuthenticationActivity.getContext(activity)).finish();
    }

    @Override
    public void onDismissed() {
        if (FaceAuthenticationActivity.isFinishOnDismiss(activity)) {
            ((Activity) FaceAuthenticationActivity.getContext(activity)).finish();
        }
    }

    ConfigDialogListener(FaceAuthenticationActivity activity) {
        this.activity = activity;
    }
}
