/*
 * Cordova plugin that starts the voice enrollment or verification screen and turns its result into
 * a JavaScript callback. execute stores the caller's toast message through setupSession and
 * launches the activity with a request code. onActivityResult then sends the Base64 recordings as
 * JSON on success, or one of the error strings "timeout", "lowMemory" or "BackButtonPressed". The
 * callbackContext field links the two, so only the most recent call receives a result.
 */
package com.seldafen.plugins.daon.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBiometry extends CordovaPlugin {


    /**
     * The request codes work out to 4 for enrollment and 6 for verification; they must differ so
     * onActivityResult can tell the screens apart.
     */
    private static int REQUEST_CODE_BIOMETRY = 2;

    private static int ENROLL_REQUEST_CODE = REQUEST_CODE_BIOMETRY * 2;

    private static int VERIFY_REQUEST_CODE = REQUEST_CODE_BIOMETRY * 3;

    private static final String OPEN_CAMERA_ACTION = "openCamera";

    private static final String CANCEL_BIOMETRY_ACTION = "cancelBiometry";

    private static final String NOTIFICATION_CANCEL_ACTION = "notificationCancel";

    /**
     * Also used as the error text when a screen closes without a result.
     */
    private static final String BACK_BUTTON_PRESSED_ACTION = "BackButtonPressed";

    private static final String VOICE_ENROLL_ACTION = "voiceEnroll";

    private static final String VERIFY_VOICE_ACTION = "verifyVoice";

    /**
     * Extra names must match what the screens write; VerifyVoice puts its sample under "voice1".
     */
    private static final String VOICE1_KEY = "voice1";

    private static final String VOICE2_KEY = "voice2";
    private static final String VOICE3_KEY = "voice3";
    private static final String IMAGE_KEY = "img";

    private static final String TIMEOUT_KEY = "timeout";

    /**
     * Set by VerifyVoice when validation cannot start for lack of memory.
     */
    private static final String LOW_MEMORY_KEY = "lowMemory";

    private CallbackContext callbackContext;

    private Context appContext;

    private int resultCanceledCode = Activity.RESULT_CANCELED;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        try {
            this.appContext = cordova.getActivity().getApplicationContext();

            if (VOICE_ENROLL_ACTION.equals(action)) {

                Intent intent = new Intent(appContext, VoiceEnroll.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                this.setupSession(args.getString(0),args.getString(1));

                this.callbackContext = callbackContext;

                cordova.startActivityForResult(this, intent, ENROLL_REQUEST_CODE);

                return true;
            }

            if (VERIFY_VOICE_ACTION.equals(action)) {

                Intent intent = new Intent(appContext, VerifyVoice.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                this.setupSession(args.getString(0),args.getString(1));

                cordova.startActivityForResult(this, intent, VERIFY_REQUEST_CODE);

                return true;
            }
        } catch (Exception e) {
            System.err.println("Exception: " + e.getMessage());
            callbackContext.error(e.getMessage());
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            if (requestCode == ENROLL_REQUEST_CODE && resultCode != resultCanceledCode) {
                byte[] BytesVoice1 = intent.getByteArrayExtra(VOICE1_KEY);
                byte[] BytesVoice2 = intent.getByteArrayExtra(VOICE2_KEY);
                byte[] BytesVoice3 = intent.getByteArrayExtra(VOICE3_KEY);

                String base64Voice1 = encodeBase64(BytesVoice1);
                String base64Voice2 = encodeBase64(BytesVoice2);
                String base64Voice3 = encodeBase64(BytesVoice3);

                VoiceEnrollmentResult voice = new VoiceEnrollmentResult(base64Voice1, base64Voice2, base64Voice3);

                JSONArray array = new JSONArray();
                JSONObject obj = new JSONObject();
                try {

                    obj.put(VOICE1_KEY, voice.getVoice1());
                    obj.put(VOICE2_KEY, voice.getVoice2());
                    obj.put(VOICE3_KEY, voice.getVoice3());

                    callbackContext.success(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(LOW_MEMORY_KEY);
                }
            } else if (requestCode == VERIFY_REQUEST_CODE && resultCode != resultCanceledCode) {

                byte[] BytesVoice1 = intent.getByteArrayExtra(VOICE1_KEY);
                String base64Voice1 = encodeBase64(BytesVoice1);
                JSONObject obj = new JSONObject();
                try {
                    obj.put(VOICE1_KEY, base64Voice1);
                    callbackContext.success(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(BACK_BUTTON_PRESSED_ACTION);
                }
            } else if (resultCode == resultCanceledCode) {
                if (intent.getBooleanExtra(TIMEOUT_KEY, false)) {
                    callbackContext.error(TIMEOUT_KEY);
                } else if (intent.getBooleanExtra(LOW_MEMORY_KEY, false)) {
                    callbackContext.error(LOW_MEMORY_KEY);
                } else {
                    callbackContext.error(BACK_BUTTON_PRESSED_ACTION);
                }
            }
        }else {
            callbackContext.error(BACK_BUTTON_PRESSED_ACTION);
        }
    }


    /**
     * Base64.DEFAULT wraps the output with a newline every 76 characters, so the JavaScript side
     * receives line-broken text.
     */
    public String encodeBase64(byte[] voice) {
        return Base64.encodeToString(voice, Base64.DEFAULT);
    }

    /**
     * Runs on the UI thread and leaves the message and type in the ToastHelper singleton for the
     * launched screen's onCreate. A null message, or the literal text "null" that
     * JSONArray.getString returns for a JSON null, clears the flag instead, so no toast appears.
     */
    public void setupSession(String message, String type) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message != null && !message.equals("null")) {

                    ToastHelper.getInstance().setFlag(true);
                    ToastHelper.getInstance().setMessage(message);
                    ToastHelper.getInstance().setType(type);
                } else {
                    ToastHelper.getInstance().setFlag(false);
                }
            }
        });
    }
}
