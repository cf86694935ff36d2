/*
 * Base fragment that runs one recognition session at a time and turns its outcome into a result
 * code, a result Intent and local broadcasts. Params travel as a Parcelable in the arguments
 * bundle. onResume starts a session when there is none or the current one is Stopped, and onPause
 * aborts it unless it is waiting for permissions. startRecognitionSession builds the session
 * through the subclass's makeRecognitionSession, registers listeners, sends a synchronous init
 * broadcast and starts the session. onRecognitionSessionFinished then either broadcasts and
 * finishes, or shows an error dialog with cancel, retry and, for permission failures, app
 * settings.
 */
package com.veldenia.smma.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldenia.fragment.FinishableFragment;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.state.GetPermissions;
import com.veldenia.smma.session.state.Stopped;
import com.veldenia.smma.view.RecognizerFragmentErrorDialog;
import com.veldenia.util.DataCache;
import com.veldenia.video.CameraPreview;
import com.veldenia.vvutils.R;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class RecognizerFragment<T extends MultiRecognizer, P extends SmmaParams<T>>
        extends FinishableFragment
        implements RecognizerSession.RecognitionSessionListener<T, P>, RecognizerSession.RecognitionStateListener {

    protected static final String RESULTCODE_FIELD = "resultCode";
    protected static final String RESULTINTENT_FIELD = "resultIntent";
    protected Logger _logger = LoggerFactory.getLogger(getClass());
    /**
     * Null before the first start, after finish and after timeoutRecognitionSession.
     */
    protected RecognizerSession _recognitionSession;
    protected CameraPreview _cameraView;
    protected ViewGroup _overlay;
    AlertDialog _errorDialog;
    ProgressDialog _regenerationDlg;
    /**
     * VISIBLE when the params use mode 2, otherwise GONE; set on each start and applied to the
     * camera view.
     */
    protected int _faceVisibility;
    /**
     * Stays RESULT_CANCELED unless a session finishes with Completed; restored from saved state in
     * onCreateView.
     */
    protected int _resultCode = Activity.RESULT_CANCELED;
    /**
     * Replaced on every start and on finish. It carries the broadcast action, the params and the
     * session result, and is both broadcast and saved with the instance state.
     */
    protected Intent _resultIntent = new Intent();


    public RecognizerFragment() {
        // The bundle is created up front, so setArguments and setParams can write to
        // getArguments() without a null check.
        setArguments(new Bundle());
    }

    /**
     * Returns the first asset whose last path part starts with "voice-", or "" if none does. For
     * example, "models/voice-en.bin" splits into ["models", "voice-en.bin"] and matches.
     */
    protected static String getVoiceModelAsset(SmmaParams params) {
        String voiceModelAsset = "";
        String[] modelAssets = params.getModelAssets();
        for (String modelAsses : modelAssets) {
            String[] nameComps = modelAsses.split(File.separator);
            if (nameComps[nameComps.length - 1].startsWith("voice-")) {
                return modelAsses;
            }
        }
        return voiceModelAsset;
    }

    protected static <P extends SmmaParams> Fragment setArguments(Fragment frag, P params) {
        frag.getArguments().putParcelable(SmmaParams.FIELD_NAME, params);
        return frag;
    }

    public P getParams() {
        // Rebuilt from the arguments on each call, so params stored by setParams apply to the next
        // start.
        return SmmaParams.fromBundle(getArguments(), getActivity());
    }

    public void setParams(P params) {
        getArguments().putParcelable(SmmaParams.FIELD_NAME, params);
    }

    public void updateResultIntent(Intent result, RecognizerSessionResult sessionResult) {
        // Replaces any earlier session result stored under the same key.
        result.putExtra(RecognizerSessionResult.FIELD_NAME, sessionResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        _regenerationDlg = null;
        if (savedInstanceState != null) {
            // Restores only what onSaveInstanceState stored; with no session held, onResume then
            // starts a new one.
            _resultCode = savedInstanceState.getInt(RESULTCODE_FIELD);
            _resultIntent = savedInstanceState.getParcelable(RESULTINTENT_FIELD);
        }
        return rootView;
    }



    public RecognizerSession getRecognitionSession() {
        return _recognitionSession;
    }



    abstract protected int getLayoutId();

    @Override
    public void onFaceStateUpdated(FaceRecognizerState faceRecoState) {
    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecoState) {
    }

    @Override
    public void onFaceUnavailable() {
        showMediaUnavailableDialog(R.string.camera_error);
    }

    @Override
    public void onVoiceUnavailable() {
        showMediaUnavailableDialog(R.string.audio_record_error);
    }

    @Override
    public void onRecognitionSessionFinished(ExitReason reason, T recognizer) {
        _logger.debug("onRecognitionSessionFinished {} {}", reason, recognizer);
        // Set before the branch, so the code is updated both when finishing and when an error
        // dialog is shown.
        _resultCode = makeResultCode(reason, recognizer);
        // The session result is added only when a session exists; finish, timeout or a failed
        // session creation can leave none.
        if (_recognitionSession != null) {
            updateResultIntent(_resultIntent, _recognitionSession.getSessionResult());
        }
        if (isFinishableExitReason(reason)) {
            _logger.debug("finishable exit reason");
            sendBroadcast();
            finish();
        } else {
            _logger.debug("showing error dialog");
            AlertDialog.Builder builder =
                    new RecognizerFragmentErrorDialog(getActivity(), getParams(), reason)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    _logger.debug("onCancel");
                                    sendBroadcast();
                                    finish();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    _logger.debug("onClick (negative)");
                                    sendBroadcast();
                                    finish();
                                }
                            })
                            .setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    _logger.debug("onClick (positive)");
                                    // startRecognitionSession replaces _resultIntent, so the retry
                                    // flag goes out only in this broadcast and not in the next
                                    // session's result.
                                    _resultIntent.putExtra("retry", true);
                                    sendBroadcast();
                                    startRecognitionSession();
                                }
                            });
            // Only permission failures get a settings button, which opens this app's details page
            // and still broadcasts and finishes.
            if (reason == ExitReason.Perms) {
                builder.setNeutralButton(R.string.app_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        openAppSettings();
                        sendBroadcast();
                        finish();
                    }
                });
            }
            // Kept so onPause can cancel it and showMediaUnavailableDialog can reuse it while it
            // is showing.
            _errorDialog = builder.show();
        }
    }

    protected boolean isFinishableExitReason(ExitReason reason) {
        // Every reason except Perms and Error finishes at once, for example Completed, Aborted or
        // NoEnrollments.
        return reason != ExitReason.Perms && reason != ExitReason.Error;
    }



    public int makeResultCode(ExitReason reason, T recognizer) {
        int resultCode = Activity.RESULT_CANCELED;
        // Only Completed maps to RESULT_OK; every other reason gives RESULT_CANCELED.
        if (reason == ExitReason.Completed) {
            resultCode = Activity.RESULT_OK;
        }
        return resultCode;
    }

    protected abstract RecognizerSession makeRecognitionSession(P params);




    @Override
    public void onRecognitionSessionStarted(P params, T recognizer) {
        // Closes the auto-regeneration progress dialog once a session has started.
        if (_regenerationDlg != null) {
            _regenerationDlg.dismiss();
            _regenerationDlg = null;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Starts on the first resume and again when the held session is Stopped; a session in any
        // other state is left alone.
        if (_recognitionSession == null || (_recognitionSession.getCurrentState() instanceof Stopped)) {
            startRecognitionSession();
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Clearing the session makes the null checks in abort, timeout and
        // onRecognitionSessionFinished skip it until the next start.
        _overlay = null;
        _cameraView = null;
        _recognitionSession = null;
        _resultIntent = new Intent();
    }



    @Override
    public void onPause() {
        _logger.debug("onPause");
        super.onPause();
        // Cancelling the session error dialog runs its cancel listener, which broadcasts the
        // result and finishes.
        if (_errorDialog != null && _errorDialog.isShowing()) {
            _logger.debug("cancelling error dialog");
            _errorDialog.cancel();
        }
        if (_regenerationDlg != null) {
            _regenerationDlg.cancel();
            _regenerationDlg = null;
        }
        _logger.debug("_recognitionSession {}", _recognitionSession);
        _logger.debug("getCurrentState {}", _recognitionSession != null ? _recognitionSession.getCurrentState() : null);
        // don't abort while the session is waiting for permissions
        if (_recognitionSession != null && !(_recognitionSession.getCurrentState() instanceof GetPermissions)) {
            _logger.debug("abortRecognitionSession");
            abortRecognitionSession();
        }
    }



    public void abortRecognitionSession() {
        if (_recognitionSession != null) {
            _recognitionSession.abort();
        }
    }



    public void timeoutRecognitionSession() {
        if (_recognitionSession != null) {
            // The session is dropped after notifying it, so the next onResume starts a new one.
            _recognitionSession.onTimeout();
            _recognitionSession = null;
        }
    }



    public void startRecognitionSession() {
        P params = getParams();
        View rootView = getView();
        // mode 2: face
        _faceVisibility = params.usesMode(2) ? View.VISIBLE : View.GONE;
        _cameraView = (CameraPreview) rootView.findViewById(R.id.camera_view);
        _cameraView.setVisibility(_faceVisibility);
        _overlay = (ViewGroup) rootView.findViewById(R.id.overlay);
        // A fresh Intent on each start, so extras from an earlier run, such as the retry flag, do
        // not carry over.
        _resultIntent = new Intent();
        _resultIntent.setAction(params.getBroadcastName());
        _resultIntent.putExtra(SmmaParams.FIELD_NAME, params);
        try {
            _logger.debug("{}: {}", params.getClass().getSimpleName(), params);
            // An exception from creating, registering or starting the session is caught below and
            // reported as a finish with a null recognizer.
            _recognitionSession = makeRecognitionSession(params);
            _resultIntent.putExtra(RecognizerSessionResult.FIELD_NAME, _recognitionSession.getSessionResult());
            _recognitionSession.addListener(this);
            _recognitionSession.addStateListener(this);

            // The overlay and the host activity also receive session or state events when they
            // implement the matching listener interface.
            if (_overlay instanceof RecognizerSession.RecognitionSessionListener) {
                _recognitionSession.addListener((RecognizerSession.RecognitionSessionListener) _overlay);
            }
            if (_overlay instanceof RecognizerSession.RecognitionStateListener) {
                _recognitionSession.addStateListener((RecognizerSession.RecognitionStateListener) _overlay);
            }
            if (getActivity() instanceof RecognizerSession.RecognitionSessionListener) {
                _recognitionSession.addListener((RecognizerSession.RecognitionSessionListener) getActivity());
            }
            if (getActivity() instanceof RecognizerSession.RecognitionStateListener) {
                _recognitionSession.addStateListener((RecognizerSession.RecognitionStateListener) getActivity());
            }
            // sendBroadcastSync runs the receivers before returning, so they get the session
            // before start is called.
            sendInitBroadcast(params);
            _recognitionSession.start();
        }
        catch (Exception e) {
            _logger.error("{}", e);
            // A message of exactly "no users enrolled" maps to NoEnrollments, which finishes
            // directly; anything else maps to Error, which shows the retry dialog.
            if (e.getMessage() != null && e.getMessage().equals("no users enrolled")) {
                onRecognitionSessionFinished(ExitReason.NoEnrollments, null);
            }
            else {
                onRecognitionSessionFinished(ExitReason.Error, null);
            }
        }
    }



    @Override
    public void onRecognitionSessionLoaded(P params, T recognizer) {
    }



    @Override
    public void onRecognitionSessionPaused() {
    }



    @Override
    public void onRegeneration() {
        // Creation is posted to the UI thread, so this callback may be called from any thread. The
        // dialog is closed in onRecognitionSessionStarted or on pause.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _regenerationDlg = new ProgressDialog(getActivity(), R.style.VVDialogStyle);
                _regenerationDlg = ProgressDialog.show(getActivity(), getString(R.string.autoregeneration_title), getString(R.string.autoregeneration_msg), true);
            }
        });
    }


    @Override
    public void onRecognitionSessionInit(P params) {
    }



    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Paired with the restore in onCreateView.
        out.putInt(RESULTCODE_FIELD, _resultCode);
        out.putParcelable(RESULTINTENT_FIELD, _resultIntent);
    }



    public int getResultCode() {
        return _resultCode;
    }



    public Intent getResultIntent() {
        return _resultIntent;
    }



    protected void sendInitBroadcast(SmmaParams params) {
        _logger.debug("sending init broadcast");
        Intent intent = new Intent(params.getInitBroadcastName());
        // The session is attached through DataCache instead of as a Parcelable extra.
        DataCache.putIntentExtra(intent, "session", _recognitionSession);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(intent);
    }



    protected void sendBroadcast() {
        _logger.debug("sending broadcast");
        // Sends the current _resultIntent, whose action was set from getBroadcastName at start.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(_resultIntent);
    }



    protected void showMediaUnavailableDialog(int messageId) {
        // When an error dialog is already showing, only its message changes, to
        // camera_audio_error, instead of stacking a second dialog.
        if (_errorDialog != null && _errorDialog.isShowing()) {
            _errorDialog.setMessage(getString(R.string.camera_audio_error));
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.VVDialogStyle);
            alertBuilder.setTitle(R.string.bad_error_title);
            alertBuilder.setMessage(messageId);
            // Not cancelable, so OK is the only way out; it aborts with MediaUnavailable, which
            // the base rule treats as finishable.
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    _recognitionSession.abort(ExitReason.MediaUnavailable);
                }
            });
            _errorDialog = alertBuilder.create();
            _errorDialog.show();
        }
    }



    protected void openAppSettings() {
        Context context = getContext();
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the settings screen at this app's own details page.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            // When no activity handles the settings action, an alert shows the exception message
            // instead.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.bad_error_title))
                    .setMessage(e.getLocalizedMessage())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
