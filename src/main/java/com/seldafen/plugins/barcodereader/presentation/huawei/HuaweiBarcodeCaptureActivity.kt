/*
 * Runs a QR scanning screen on HMS ScanKit and hands its result back to the caller through
 * setResult and finish. onCreate binds the presenter, which calls back into the view setters, and
 * configures it from the BarcodeViewProperties extra. It then requests camera and storage
 * permissions. Only when both are granted does startScanning build the RemoteView, add it under
 * the sight overlay and forward lifecycle calls to it. Results arrive from three paths: a camera
 * decode, a gallery image (request 124) passed to the presenter, or a presenter timeout posted on
 * the handler; each path ends in setResult and finish.
 */
package com.seldafen.plugins.barcodereader.presentation.huawei

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat

import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import com.seldafen.plugins.barcodereader.R
import com.seldafen.plugins.barcodereader.presentation.BarcodeViewProperties
import com.seldafen.plugins.barcodereader.presentation.components.CameraSightView
import com.seldafen.plugins.commons.extensions.copyText
import com.seldafen.plugins.commons.extensions.isTintEnabled

import barcode.contract.BarcodeContract
import barcode.scan.BarcodeBitmapScanner
import qr.image.QrImageScannerAdapter

import java.io.IOException

import kotlinx.android.synthetic.main.huawei_barcode_capture.*

import barcode.BarcodeScanRepository

/**
 * Huawei implementation of the barcode capture screen, using HMS Core ScanKit via [RemoteView].
 */
class HuaweiBarcodeCaptureActivity :
    AppCompatActivity(),
    HuaweiBarcodeContract.HuaweiBarcodeScanView,
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Handler with no argument uses the creating thread's looper; it carries only the timeout
     * callback, which showCamera and onDestroy clear.
     */
    private val handler = Handler()
    /**
     * Presenter chain: a repository wrapped by a bitmap scanner, wrapped by a QR image adapter;
     * gallery bitmaps reach it through onImageCaptured.
     */
    private val presenter: BarcodeContract.BarcodePresenter =
        HuaweiBarcodePresenter(QrImageScannerAdapter(BarcodeBitmapScanner(BarcodeScanRepository())))
    private lateinit var topLayout: ConstraintLayout
    private lateinit var cameraSight: CameraSightView
    private var progressBar: ProgressBar? = null
    /**
     * Stays null until permissions are granted, so every lifecycle forward below does nothing
     * before startScanning.
     */
    private var remoteView: RemoteView? = null
    /**
     * Kept because RemoteView is built later, in the permission callback, and its onCreate still
     * needs this bundle.
     */
    private var savedInstanceState: Bundle? = null

    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Set while the gallery chooser is open so handleTimeOutError does not end the activity during
     * the pick.
     */
    private var isGalleryCallInitialized = false
    private var scanBarCodeResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.huawei_barcode_capture)

        // Bound before configure so any view call the presenter makes during configure has a
        // target.
        presenter.bindView(this)

        populateViews()

        // Callers must supply a BarcodeViewProperties under this key; a missing extra makes the
        // non-null cast throw.
        val barcodeViewProperties = intent?.getParcelableExtra<Parcelable>("BarcodeViewProperties") as BarcodeViewProperties
        presenter.configure(barcodeViewProperties)

        this.savedInstanceState = savedInstanceState
        requestPermissionsAndStartScanning()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onDestroy() {
        // Pending timeout callbacks are removed first, so handleTimeOutError cannot call setResult
        // on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        remoteView?.onDestroy()
        presenter.unBind()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun setIcon(image: Int) {
        // A resource id of 0 means no icon, so the image view is hidden instead.
        if (image != 0) {
            ivDescriptionImage?.setImageResource(image)
        } else {
            ivDescriptionImage?.visibility = View.GONE
        }
    }

    override fun setImage(image: Int) {
        ivBtnAction?.setImageResource(image)
    }

    override fun setDescription(description: String) {
        tvDescription?.text = description
    }

    override fun setMessage2(text: String) {
        tvTitle?.text = text
    }

    override fun setOverlayColor(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        tvTxtAction?.setHintTextColor(resolvedColor)
    }

    override fun setHint(text: String) {
        tvTxtAction?.text = text
    }

    override fun showToast(text: String) {
        copyText(text)
    }

    override fun setFlashlightBackground(flashlight: Int) {
        ivBtnFlashlight?.background = ResourcesCompat.getDrawable(resources, flashlight, null)
    }

    override fun setFrameColor(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        tvTitle?.setTextColor(resolvedColor)
    }

    override fun setTintColor(color: Int) {
        if (tvTxtFlashlight != null) {
            val resolvedColor = ResourcesCompat.getColor(resources, color, null)
            tvTxtFlashlight?.setTextColor(resolvedColor)
        }
    }

    override fun setMaskColor(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        tvTxtAction?.setTextColor(resolvedColor)
    }

    override fun setBorderColor(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        ivBtnAction?.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setBackgroundColor(backgroundColor: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, backgroundColor, null)
        toolbar?.setBackgroundColor(resolvedColor)
    }

    override fun setLineColor(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        llButtonsContainer?.setBackgroundColor(resolvedColor)
        llHeadContainer?.setBackgroundColor(resolvedColor)
    }

    override fun setBarColor(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        ivBtnFlashlight?.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setBackgroundTint(color: Int) {
        val resolvedColor = ResourcesCompat.getColor(resources, color, null)
        tvDescription?.setTextColor(resolvedColor)
    }

    override fun setTextColor(color: Int) {
        ivBtnAction?.background = ResourcesCompat.getDrawable(resources, color, null)
    }

    override fun setCloseIcon(drawableId: Int, mipmapId: Int) {
        // isTintEnabled picks the mipmap variant; otherwise the drawable id is used.
        if (isTintEnabled()) {
            ivClose?.setImageResource(mipmapId)
        } else {
            ivClose?.setImageResource(drawableId)
        }
    }

    override fun showLoader() {
        progressBar?.visibility = View.GONE

        // The action container is made visible only if it was INVISIBLE, so one set to GONE by
        // resetView stays gone.
        if (llBtnActionContainer != null && llBtnActionContainer.visibility == View.INVISIBLE) {
            llBtnActionContainer.visibility = View.VISIBLE
        }

        llBtnFlashlightContainer?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        progressBar?.visibility = View.VISIBLE

        // Mirrors showLoader: GONE is left alone and only a visible container drops to INVISIBLE,
        // keeping its layout space.
        if (llBtnActionContainer != null && llBtnActionContainer.visibility != View.GONE) {
            llBtnActionContainer.visibility = View.INVISIBLE
        }

        llBtnFlashlightContainer?.visibility = View.INVISIBLE
    }

    override fun showError(error: String) {
        // Result code 13 carries an error code string in the same barcodeResult extra used for
        // successful reads.
        setResult(13, Intent().apply { putExtra("barcodeResult", error) })
        finish()
    }

    override fun hideTorch() {
        llBtnGalleryActionContainer?.visibility = View.VISIBLE
    }

    override fun resetView() {
        llBtnActionContainer?.visibility = View.GONE
    }

    override fun startTimer(timer: Int) {
        if (timer > 0) {
            // Seconds are converted to milliseconds, e.g. timer 30 posts after 30000 ms; 0 or a
            // negative value posts nothing.
            handler.postDelayed({ handleTimeOutError() }, (timer * 1000).toLong())
        }
    }

    override fun onBarcodeScanned(barcode: String) {
        // Result code 0 with the decoded text; the same contract is used by showQrInfo.
        setResult(0, Intent().apply { putExtra("barcodeResult", barcode) })
        finish()
    }

    override fun finishScanning() {
        llBtnActionContainer?.visibility = View.VISIBLE
    }

    override fun clearScreen() {
        llBtnGalleryActionContainer?.visibility = View.GONE
    }

    override fun showCamera() {
        val intent = Intent()
        // The flag is set and pending timeouts are dropped before the chooser opens, so the time
        // spent picking is not counted.
        isGalleryCallInitialized = true
        handler.removeCallbacksAndMessages(null)
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // Request code 124 is matched in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, ""), 124)
    }

    override fun showQrInfo(qrInfo: String) {
        val intent = Intent()
        intent.putExtra("barcodeResult", qrInfo)
        setResult(0, intent)
        finish()
    }

    /**
     * Initializes the UI views and sets up the toolbar and click listeners.
     */
    private fun populateViews() {
        // topLayout must exist before startScanning, which adds the RemoteView and sight overlay
        // to it.
        topLayout = findViewById(R.id.topLayout)!!
        cameraSight = CameraSightView(this, false)
        tintProcessBar()

        setSupportActionBar(toolbar)

        // Closing reports error code 14001 through showError, i.e. result code 13.
        ivClose?.setOnClickListener { showError("14001") }

        // These listeners call the presenter's methods, not this activity's private startScanning.
        ivBtnAction?.setOnClickListener { presenter.startScanning() }

        ivBtnGalleryAction?.setOnClickListener { presenter.stopScanning() }
    }

    private fun tintProcessBar() {
        val color = ResourcesCompat.getColor(resources, R.color.bilbao, null)
        progressBar?.indeterminateDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun bindFlashlightButton() {
        // Toggles the torch and updates the button to the new state.
        ivBtnFlashlight.setOnClickListener {
            // lightStatus is read before switching, so the button state passed on is the opposite
            // of the old torch state.
            if (remoteView!!.lightStatus) {
                remoteView!!.switchLight()
                updateFlashlightState(false)
            } else {
                remoteView!!.switchLight()
                updateFlashlightState(true)
            }
        }
    }

    /**
     * Requests the camera and storage permissions; scanning starts from [onRequestPermissionsResult] once granted.
     */
    private fun requestPermissionsAndStartScanning() {
        // Results arrive in onRequestPermissionsResult in this array order, which that method
        // checks by index.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE,
        )
    }

    /**
     * Calculates the scan box [Rect] based on the screen dimensions and scan box size constant.
     *
     * @return a [Rect] centered on the screen with the configured [SCAN_BOX_SIZE_DP] dimension.
     */
    private fun calculateScanRect(): Rect {
        // Example: density 3 gives a 720 px box; on a 1080 x 2400 screen the rect is left 180,
        // right 900, top 840, bottom 1560.
        val density = resources.displayMetrics.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels

        // An odd box size loses one pixel through integer halving on each side.
        val scanBoxSize = (SCAN_BOX_SIZE_DP * density).toInt()

        val scanRect = Rect()
        scanRect.left = screenWidth / 2 - scanBoxSize / 2
        scanRect.right = screenWidth / 2 + scanBoxSize / 2
        scanRect.top = screenHeight / 2 - scanBoxSize / 2
        scanRect.bottom = screenHeight / 2 + scanBoxSize / 2

        return scanRect
    }

    /**
     * Updates the flashlight button appearance to reflect the current on/off state.
     *
     * @param isFlashlightOn `true` to show the active (on) state; `false` to show the inactive (off) state.
     */
    private fun updateFlashlightState(isFlashlightOn: Boolean) {
        if (isFlashlightOn) {
            ivBtnFlashlight.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_round_btn_pressed, null)
            ivBtnFlashlight.setColorFilter(ResourcesCompat.getColor(resources, R.color.medianoche, null))
        } else {
            ivBtnFlashlight.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_round_btn, null)
            ivBtnFlashlight.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null))
        }
    }

    /**
     * Configures the [RemoteView] with the computed scan box and adds it to the top layout.
     */
    private fun startScanning() {
        // Calculate the scan range. It is a rectangle used to frame the scan area.
        val scanRect = calculateScanRect()

        // setFormat limits decoding to QR codes; the bounding box restricts decoding to the
        // centred rect.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(scanRect).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build()

        remoteView?.onCreate(savedInstanceState)
        // Index 0 puts the camera preview beneath the layout's existing children; cameraSight is
        // then appended on top.
        topLayout.addView(remoteView, 0)
        topLayout.addView(cameraSight)
        // The callback fires per decode; only a usable first result ends the activity.
        remoteView?.setOnResultCallback { result -> handleScanningError(result) }
        // Bound only after remoteView is assigned, because the listener dereferences it with !!.
        bindFlashlightButton()
    }

    /**
     * Handles the result of the scanning.
     *
     * @param result - result of the scanning.
     */
    private fun handleScanningError(result: Array<HmsScan?>?) {
        // A null, empty or blank first entry is ignored, so the callback simply waits for the next
        // decode.
        if (!result.isNullOrEmpty() && result[0] != null && !TextUtils.isEmpty(result[0]?.getOriginalValue())) {
            val barCodeResult: String = result[0]!!.getOriginalValue()
            showQrInfo(barCodeResult)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 124) {
            // Cleared for any outcome, including cancel, so a later timeout can fire again.
            isGalleryCallInitialized = false
            // A cancelled pick does nothing more and the activity stays open.
            if (resultCode == RESULT_OK) {
                if (data != null && data.data != null) {
                    val bitmap: Bitmap
                    try {
                        // Decoding is handed to the presenter, whose callbacks (for example
                        // showQrInfo) finish the activity.
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                        presenter.onImageCaptured(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A failed read passes a fixed message to copyText rather than finishing.
                        copyText("\u00a1No reconocemos este QR! :( Revisa porfa que s\u00ed puedas usarlo con Pagomax.")
                    }
                } else {
                    copyText("\u00a1No reconocemos este QR! :( Revisa porfa que s\u00ed puedas usarlo con Pagomax.")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any other request code, or a result without exactly two granted entries, takes the
        // dialog branch.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.size != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.permissions_needed))
                .setMessage(R.string.no_enough_permission)
                .setPositiveButton(R.string.ok) { _, _ -> handlePermissionsDenied() }
                .show()
        } else {
            // Scanning is built only here, after both permissions are granted.
            startScanning()
        }
    }

    private fun handleTimeOutError() {
        // Ends the activity with error code 14002 only when no gallery pick is in progress.
        if (!scanBarCodeResult && !isGalleryCallInitialized) {
            showError("14002")
        }
    }

    /**
     * Handles permission denial and exits the activity with an error.
     */
    private fun handlePermissionsDenied() {
        // Reached only from the dialog's OK button, so the user sees the explanation before the
        // activity finishes with result code 13.
        showError("14005")
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult; other codes are treated as a denial.
         */
        const val PERMISSION_REQUEST_CODE = 2
        /**
         * Density-independent pixels, scaled by the display density in calculateScanRect.
         */
        const val SCAN_BOX_SIZE_DP = 240
    }
}
