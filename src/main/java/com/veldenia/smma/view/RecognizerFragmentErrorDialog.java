package com.veldenia.smma.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.vvutils.R;

/** The dialog a session that ended badly shows: what went wrong, by the devices the session used. */
public class RecognizerFragmentErrorDialog extends AlertDialog.Builder {

    public RecognizerFragmentErrorDialog(Context context, SmmaParams<?> params, ExitReason reason) {
        super(context, R.style.VVDialogStyle);
        setTitle(R.string.bad_error_title);
        boolean face = params.usesMode(2);
        boolean voice = params.usesMode(1);
        if (face && voice) {
            setMessage(R.string.camera_audio_error);
        } else if (face) {
            setMessage(R.string.camera_error);
        } else {
            setMessage(R.string.audio_record_error);
        }
        setCancelable(true);
    }
}
