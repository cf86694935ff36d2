/*
 * Runs one timed face capture and returns its outcome as an activity result. onCreate builds the
 * screen, the helper and the analyzer, then starts a 30 second countdown, and onResume opens the
 * camera once permission is granted. Each preview frame is analyzed, and its result drives the
 * status text. The first good-quality image ends the screen with RESULT_OK and JPEG bytes. Back,
 * timeout, a missing image or low memory end it instead with RESULT_CANCELED, and every path ends
 * through finishCapture.
 */
package com.seldafen.MobileApp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.qualevik.sdk.face.DaonFace
import com.qualevik.sdk.face.Result
import com.qualevik.sdk.face.YUV
import com.seldafen.plugins.daon.face.R
import kotlinx.android.synthetic.main.activity_take_picture.*

class FaceDetectionActivity : AppCompatActivity() {

    private lateinit var lifetimeTimer: CountDownTimer
    private lateinit var daonFace: DaonFace
    private lateinit var commonsDaon: DaonFaceHelper
    private var lifetimeFinished = false
    private var captureDone = false
    private var livenessEnabled = false
    private var faceTracking = false
    private var finished = false
    private var spoofDetected = false


    companion object {
        /**
         * 30 seconds times 1000 gives 30000 ms, and the L keeps the product a Long for
         * CountDownTimer.
         */
        private const val lifetimeMillis =
            FaceConstants.lifetimeSeconds * 1000L
        private const val tickMillis = 1000L
        private const val previewWidth = DaonFaceHelper.previewWidth
        private const val previewHeight = DaonFaceHelper.previewHeight
        /**
         * Sent to the analyzer in configureDaonFace. It falls inside the 105 to 160 range the
         * helper uses for its messages.
         */
        private const val eyeDistanceThreshold = 120
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()
        setContentView(R.layout.activity_take_picture)
        setupToolbar()
        setTitleText(R.string.face_title)
        initializeDaon()
        configureDaonFace()
        startLifetimeTimer()
    }

    // finishWithError sets the cancel result and calls finish before super runs, so the result
    // carries the back-button key unless a spoof was flagged.
    override fun onBackPressed() {
        finishWithError(FaceConstants.backButtonAction)

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            // The toolbar's home button is handled exactly like the back button.
            android.R.id.home -> {
                onBackPressed()

                true
            }

            else -> {

                false
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        startCameraIfPermitted()
    }

    private val isAcceptingFrames
        get() = !spoofDetected && !finished

    private val isCaptureRequired
        get() = livenessEnabled && !captureDone

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        val actionBar = supportActionBar!!
        actionBar.setHomeButtonEnabled(true)
    }

    private fun setTitleText(textId: Int) {
        val biometryTitle = findViewById<AppCompatTextView>(R.id.biometry_title)
        biometryTitle.text = resources.getString(textId)
    }

    private fun configureDaonFace() {
        val configuration = Bundle()
        configuration.putInt("quality.threshold.eye.distance", eyeDistanceThreshold)

        daonFace.setConfiguration(configuration)
    }

    private fun setupWindow() {
        // FLAG_SECURE keeps the window contents out of screenshots and screen recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.setBackgroundDrawable(null)
    }

    private fun initializeDaon() {
        commonsDaon = DaonFaceHelper(this)
        daonFace = DaonFace(this, 12)
    }

    // Stops the timer, analyzer and camera, then finishes. Setting finished makes
    // isAcceptingFrames false, so frames that still arrive are dropped.
    private fun finishCapture() {
        if (isCaptureRequired) {
            captureDone = true
        }

        cancelLifetimeTimer()

        daonFace.stop()
        preview.stop()
        finish()
        finished = true
    }

    private fun finishWithError(key: String) {
        // When a spoof was flagged, its key replaces the given reason, and the extra's value is
        // always true.
        setResult(
            RESULT_CANCELED,
            Intent().putExtra(
                if (spoofDetected) {
                    FaceConstants.spoofDetectedKey
                } else {
                    key

                },
                true
            )

        )
        finishCapture()

        Log.i("FACE_DETECTION", "FAIL ($key)")
    }

    private fun startCameraIfPermitted() {
        if (commonsDaon.ensureCameraPermission(this)) {
            startCamera()
        }
    }

    private fun startCamera() {
        daonFace.setImageSize(previewWidth, previewHeight)
        preview.start(this, previewWidth, previewHeight)
        // Each buffer is handed back to the preview before analysis so it can be reused for later
        // frames. Null buffers are skipped.
        preview.setPreviewFrameCallbackWithBuffer { bytes, _ ->
            if (isAcceptingFrames && bytes != null) {
                preview.addPreviewFrameBuffer(bytes)
                analyzeFrame(bytes)
            }
        }
    }

    private fun analyzeFrame(data: ByteArray) {
        daonFace.analyze(YUV(data, previewWidth, previewHeight))
            .addAnalysisListener { result, image ->
                onAnalysisResult(result, image)
            }
    }

    // If a face was tracked on the previous result but is lost now, the analyzer is reset and
    // feedback is skipped for this frame. Otherwise feedback is shown, a good-quality frame ends
    // the capture, and the tracking flag is stored for the next result.
    private fun onAnalysisResult(result: Result, image: YUV?) {
        if (faceTracking && !result.isTrackingFace) {
            resetDaon()
            Log.i("FACE_DETECTION", "RESET")

        } else {
            showFeedback(result)
            if (isGoodQuality(result)) {
                handleImage(image)
            }
            updateFaceTracking(result)
        }
    }

    private fun updateFaceTracking(result: Result) {
        faceTracking = result.isTrackingFace
    }

    private fun showFeedback(result: Result) {
        commonsDaon.showQualityFeedback(
            result,
            status
        )
    }

    @Synchronized
    private fun resetDaon() {
        faceTracking = false
        daonFace.reset()
    }

    private fun startLifetimeTimer() {
        // onFinish sets lifetimeFinished first, so finishCapture skips cancelling a timer that has
        // already run out.
        lifetimeTimer = object : CountDownTimer(lifetimeMillis, tickMillis) {
            override fun onFinish() {
                lifetimeFinished = true
                finishWithError(FaceConstants.timeoutKey)
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.i("LIFETIME_TIMER", millisUntilFinished.toString())
            }
        }.start()
    }

    private fun cancelLifetimeTimer() {
        if (!lifetimeFinished) {
            lifetimeTimer.cancel()
            lifetimeFinished = true
        }
    }

    private fun finishWithImage(bmp: Bitmap) {
        setResult(
            Activity.RESULT_OK,
            commonsDaon.attachImageToIntent(
                bmp,
                preview,
                intent
            )
        )
        finishCapture()

        Log.i("FACE_DETECTION", "OK")
    }

    private fun handleImage(image: YUV?) {
        // A good-quality result that arrives without an image is reported with the timeout key.
        if (image == null) {
            finishWithError(FaceConstants.timeoutKey)

            Log.i("FACE_DETECTION", "NO_IMAGE")

        } else {
            try {
                val bmp = image.toBitmap()

                finishWithImage(bmp)
            } catch (e: OutOfMemoryError) {
                finishWithError(FaceConstants.lowMemoryKey)
            }
        }
    }

    // Uses the result's own checks, not the FaceConstants thresholds behind the status messages.
    // All four checks must hold, so a frame from a device that is not upright never passes.
    private fun isGoodQuality(result: Result): Boolean {
        val qualityResult = result.qualityResult
        return qualityResult.hasAcceptableQuality() &&
                qualityResult.hasAcceptableEyeDistance() &&
                qualityResult.isFaceCentered && result.isDeviceUpright
    }
}
