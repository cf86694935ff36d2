/*
 * Defines the contract between a barcode scanning screen and its presenter. The view side exposes
 * display operations: loader, errors, colors, icons, texts, timer and torch. The presenter side
 * takes configuration, start and stop commands, and captured bitmaps.
 */
package barcode.contract

import android.graphics.Bitmap
import com.seldafen.plugins.barcodereader.presentation.BarcodeViewProperties
import com.seldafen.plugins.commons.base.presentation.BasePresenter
import com.seldafen.plugins.commons.base.presentation.ToastView

interface BarcodeContract {

    /**
     * Extends ToastView, so any implementation must also provide what ToastView declares.
     */
    interface BarcodeView : ToastView {
        fun showError(error: String)
        fun showLoader()
        fun hideLoader()
        fun showCamera()
        fun setOverlayColor(color: Int)
        fun setMaskColor(color: Int)
        fun setBackgroundColor(backgroundColor: Int)
        fun setBackgroundTint(color: Int)
        fun setBorderColor(color: Int)
        fun setLineColor(color: Int)
        fun setBarColor(color: Int)
        fun setFrameColor(color: Int)
        fun setTextColor(color: Int)
        fun setTintColor(color: Int)
        fun hideTorch()
        fun finishScanning()
        fun setCloseIcon(drawableId: Int, mipmapId: Int)
        fun setImage(image: Int)
        fun setDescription(description: String)
        fun setHint(text: String)
        fun setMessage2(text: String)
        fun startTimer(timer: Int)
        fun resetView()
        fun clearScreen()
        fun showQrInfo(qrInfo: String)
        fun setIcon(image: Int)
    }

    /**
     * Bound to BarcodeView through BasePresenter's type parameter, so the presenter works against
     * this view interface.
     */
    interface BarcodePresenter : BasePresenter<BarcodeView> {

        fun configure(barcodeViewProperties: BarcodeViewProperties)
        fun startScanning()
        fun stopScanning()
        /**
         * Receives an Android Bitmap captured elsewhere; the contract leaves its handling to the
         * implementation.
         */
        fun onImageCaptured(bitmap: Bitmap)

    }
}
