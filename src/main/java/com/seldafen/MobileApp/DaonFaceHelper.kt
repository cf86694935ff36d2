/*
 * Supports a face capture screen with three jobs: requesting the camera permission, turning one
 * analysis Result into a status message on a text view, and packing a captured bitmap as JPEG
 * bytes into an Intent extra. It is tied to one activity, which it uses for string lookups. The
 * quality checks compare scores from the result against FaceConstants thresholds. Every status
 * write goes through a method synchronized on the helper instance.
 */
package com.seldafen.MobileApp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.qualevik.sdk.face.BitmapTools
import com.qualevik.sdk.face.CameraView
import com.qualevik.sdk.face.Result
import com.seldafen.plugins.daon.face.R
import java.io.ByteArrayOutputStream

class DaonFaceHelper(private val activity: AppCompatActivity) {

    private var feedbackPending = false

    @Synchronized
    private fun markFeedback() {
        feedbackPending = true
    }

    companion object {
        /**
         * Shared frame size. The activity starts the preview and sets the analyzer image size with
         * these values, and wraps each frame as 1280 by 720.
         */
        const val previewWidth = 1280
        const val previewHeight = 720
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it starts the system request
     * with code 0 and returns false, so the camera is opened on a later call, such as the one from
     * onResume. The parameter shadows the constructor's activity.
     */
    fun ensureCameraPermission(activity: AppCompatActivity): Boolean {
        val needsPermission =
            ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED

        if (needsPermission) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                0
            )
        }
        return !needsPermission
    }

    /**
     * Every check runs in turn, and each failing check overwrites the same text view, so the
     * message of the last failing check is the one left visible. For example, a frame from a
     * device that is not upright and with a face turned sideways ends with the face-forward
     * message. When no check fails, the text stays unchanged.
     */
    fun showQualityFeedback(result: Result, status: AppCompatTextView) {
        val qualityResult = result.qualityResult
        val bundle = result.bundle

        if (!result.isDeviceUpright) {
            markFeedback()
            setStatusText(activity.getString(R.string.levanta_el_telefono), status)
        }

        if (qualityResult.eyeDistance < FaceConstants.minEyeDistance) {
            markFeedback()
            setStatusText(activity.getString(R.string.muy_lejos), status)
        }

        if (qualityResult.eyeDistance > FaceConstants.maxEyeDistance) {
            markFeedback()
            setStatusText(activity.getString(R.string.muy_cerca), status)
        }

        // Too dark if either the lighting score (read as a float) is under 0.5 or the exposure
        // score (read as an int) is under 20.
        if (bundle.getFloat(
                "result.lighting.score"
            ) < FaceConstants.minLightingScore ||
            bundle.getInt(
                "result.exposure.score"
            ) < FaceConstants.minExposureScore
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.no_hay_luz), status)
        }

        if (bundle.getFloat(
                "result.lighting.score"
            ) > FaceConstants.maxLightingScore ||
            bundle.getInt(
                "result.exposure.score"
            ) > FaceConstants.maxExposureScore
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.mucha_luz), status)
        }

        if (bundle.getInt(
                "result.sharpness.score"
            ) < FaceConstants.minSharpnessScore
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.algo_borroso), status)
        }

        if (bundle.getFloat(
                "result.face.eyes.open.score"
            ) < FaceConstants.minEyesOpenScore
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.no_veo_tus_ojos), status)
        }

        if (bundle.getFloat(
                "result.face.eyes.found.score"
            ) < FaceConstants.minEyesFoundScore
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.no_veo_tus_ojos), status)
        }

        if (bundle.getFloat(
                "result.face.found.score"
            ) < FaceConstants.minFaceFoundScore
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.no_face_detected_1), status)
        }

        // Fails when the frontal score is under 0.5 or the pose angle is outside -4 to 4. An angle
        // of 5 or -5 triggers it, while 4 does not.
        if (bundle.getFloat(
                "result.face.frontal.score"
            ) < FaceConstants.minFrontalScore ||
            bundle.getInt(
                "result.pose.angle.score"
            ) < FaceConstants.minPoseAngle ||
            bundle.getInt(
                "result.pose.angle.score"
            ) > FaceConstants.maxPoseAngle
        ) {
            markFeedback()
            setStatusText(activity.getString(R.string.mira_de_frente), status)
        }
    }

    /**
     * Rotates the bitmap by the preview's degreesToRotate, encodes it as JPEG at quality 90 and
     * stores the bytes under FaceConstants.imgKey. The returned Intent is the same one passed in.
     */
    fun attachImageToIntent(bmp: Bitmap, preview: CameraView, intent: Intent): Intent {
        val rotatedBmp =
            BitmapTools.rotate(
                bmp,
                preview.degreesToRotate
            )
        val stream =
            ByteArrayOutputStream(rotatedBmp.byteCount)
        val quality = 90
        rotatedBmp.compress(
            Bitmap.CompressFormat.JPEG,
            quality,
            stream
        )
        val arr =
            stream.toByteArray()
        return intent.putExtra(FaceConstants.imgKey, arr)
    }

    fun showFaceDetected(status: AppCompatTextView) {
        setStatusText(activity.getString(R.string.face_detected_1), status)
    }

    @Synchronized
    private fun setStatusText(statusUp: String, status: AppCompatTextView) {
        status.text = statusUp
    }

}
