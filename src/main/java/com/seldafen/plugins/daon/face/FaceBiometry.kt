/*
 * Cordova plugin that opens FaceDetectionActivity for a face capture and reports the outcome to
 * the JavaScript caller. execute stores the caller's callback for openCamera and starts the
 * activity with request code FACE_RESULT. onActivityResult later answers that stored callback with
 * the Base64 image or an error name. cancelBiometry notifies the pending caller and clears the
 * stored callback. Only one callback is kept, so a new openCamera replaces any earlier pending
 * one.
 */
package com.seldafen.plugins.daon.face

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.seldafen.MobileApp.FaceDetectionActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

class FaceBiometry : CordovaPlugin() {
    private var callbackContext: CallbackContext? = null
    private lateinit var appCtx: Context

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // The application context is refreshed on every call, before any action uses it.
            appCtx = cordova.activity.applicationContext
            if (action == OPEN_CAMERA) {
                lateinit var registryIntent: Intent
                if (args.length() > 0) {
                    // The liveness flag comes from the "passive" boolean of the object at index
                    // ZERO_VALUE in args.
                    val params = args.getJSONObject(ZERO_VALUE)
                    registryIntent = Intent(appCtx, FaceDetectionActivity::class.java)
                    registryIntent.putExtra(PARAM_IS_LIVENESS, params.getBoolean("passive"))
                    // If FaceDetectionActivity is already in the task, the activities above it are
                    // cleared rather than another copy being stacked on top.
                    registryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // Stored before launch so that onActivityResult can reply to this caller.
                this.callbackContext = callbackContext
                cordova.startActivityForResult(this, registryIntent, FACE_RESULT)
            } else if (action == NOTIFICATION_CODE_CANCEL_BIOMETRY) {
                if (this.callbackContext != null)
                    // The pending openCamera caller receives notificationCancel as a success, and
                    // then the cancel call itself succeeds.
                    this.callbackContext!!.success(NOTIFICATION_CANCEL)
                this.callbackContext = null
                callbackContext.success()
            } else {
                // Returning false tells Cordova the action is not recognised.
                return false
            }
            return true
        } catch (e: Exception) {
            // Any failure reports its message to the caller; the action was still handled.
            System.err.println("Exception: " + e.message)
            callbackContext.error(e.message)
            return true
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A null intent becomes an empty one, so the extra lookups below return their defaults.
        val data = intent ?: Intent()
        // Any result code other than NO_RESULT (0) counts as a capture, and the "img" byte array
        // is sent Base64-encoded.
        if (requestCode == FACE_RESULT && resultCode != RESULT_NO_RESULT) {
            try {
                callbackContext?.success(Base64.encodeToString(data.getByteArrayExtra("img"), Base64.DEFAULT))
            } catch (outOfMemoryError: OutOfMemoryError) {
                outOfMemoryError.printStackTrace()
                // Encoding a large image can exhaust memory, and that case is reported as
                // lowMemory.
                callbackContext?.error(RESULT_ERROR_MEMORY)
            }

            return
        }
        // For result 0, the first true extra wins, checked in the order timeout, lowMemory, back
        // button, spoof. If none is set, the callback gets no reply.
        if (resultCode == RESULT_NO_RESULT) {
            if (data.getBooleanExtra("timeout", false)) {
                callbackContext?.error(RESULT_TIMEOUT)
            } else if (data.getBooleanExtra(RESULT_ERROR_MEMORY, false)) {
                callbackContext?.error(RESULT_ERROR_MEMORY)
            } else if (data.getBooleanExtra(BACK_BUTTON, false)) {
                callbackContext?.error(BACK_BUTTON)
            } else if (data.getBooleanExtra(SPOOF_DETECTED, false)) {
                callbackContext?.error(SPOOF_DETECTED)
            }
        }
    }

    companion object {

        private const val FACE_RESULT = 2

        private const val NOTIFICATION_CANCEL = "notificationCancel"

        private const val RESULT_TIMEOUT = "timeout"

        private const val RESULT_ERROR_MEMORY = "lowMemory"

        private const val OPEN_CAMERA = "openCamera"

        private const val ZERO_VALUE = 1

        private const val BACK_BUTTON = "BackButtonPressed"

        private const val SPOOF_DETECTED = "SpoofDetected"

        private const val PARAM_IS_LIVENESS = "isLiveness"

        /**
         * Public result code 0 marks a finish without an image, and RESULT_NO_RESULT aliases it.
         */
        const val NO_RESULT = 0

        private const val RESULT_NO_RESULT = NO_RESULT

        private const val NOTIFICATION_CODE_CANCEL_BIOMETRY = "cancelBiometry"
    }
}
