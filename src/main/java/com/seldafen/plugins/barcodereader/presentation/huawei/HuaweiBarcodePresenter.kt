/*
 * Drives a barcode scan view through the nullable view reference. configure stores the view
 * properties, maps their theme to a BarcodeStyle, pushes colours, texts and icons to the view,
 * then starts its timer. A captured bitmap is decoded off the main dispatcher by the injected
 * ImageScanner. Decoded text goes to showQrInfo, while a null result or any exception ends in a
 * toast and a timer restart. startScanning and that restart read the stored properties, so they
 * only act after configure has run.
 */
package com.seldafen.plugins.barcodereader.presentation.huawei

import android.graphics.Bitmap
import barcode.contract.BarcodeContract
import com.seldafen.plugins.barcodereader.presentation.BarcodeViewProperties
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import barcode.theme.BarcodeStyle
import app.theme.BarcodeViewThemeMapper
import exception.QrNotRecognizedException
import interactor.ImageScanner

internal class HuaweiBarcodePresenter(
    private val scanInteractor: ImageScanner<String, Bitmap>
): BarcodeContract.BarcodePresenter {

    /**
     * Set only by bindViewProperties and null until configure runs; while it is null,
     * startScanning shows nothing and a failed scan does not restart the timer.
     */
    private var viewProperties: BarcodeViewProperties? = null

    override var view: BarcodeContract.BarcodeView? = null
    override val job: CompletableJob = Job()

    private fun applyThemeColors(viewTheme: BarcodeStyle) {
        view?.apply {
            setTextColor(viewTheme.textColor)
            setOverlayColor(viewTheme.textColor)
            setMaskColor(viewTheme.primaryColor)
            setTintColor(viewTheme.primaryColor)
            setBarColor(viewTheme.barColor)
            setBorderColor(viewTheme.barColor)
        }
    }

    /**
     * Needs both a resolved theme and an attached view; lineColor is optional, so a null value
     * leaves the current line colour in place.
     */
    private fun applyTheme(viewTheme: BarcodeStyle?) {
        if (viewTheme != null && view != null) {

            applyThemeText(viewTheme)
            applyThemeColors(viewTheme)

            view?.setBackgroundTint(viewTheme.primaryColor)

            viewTheme.lineColor?.let { view?.setLineColor(it) }

        }
    }

    private fun applyThemeText(viewTheme: BarcodeStyle) {

        view?.setBackgroundColor(viewTheme.backgroundColor)
        view?.setFrameColor(viewTheme.primaryColor)

        // The close icon is replaced only when both ends are given; a theme with just one of them
        // leaves the icon unchanged.
        if (viewTheme.closeIconStart != null && viewTheme.closeIconEnd != null)
            view?.setCloseIcon(viewTheme.closeIconStart!!, viewTheme.closeIconEnd!!)
    }


    private fun bindViewProperties(viewProperties: BarcodeViewProperties) {
        this.viewProperties = viewProperties
        // Stored before theming, so later calls such as startScanning and the error path of
        // onImageCaptured see these properties.
        applyTheme(BarcodeViewThemeMapper().resolve(viewProperties.theme))
        view?.apply {
            viewProperties.message?.let { title -> setMessage2(title) }
            viewProperties.description?.let { text -> setDescription(text) }
            setIcon(viewProperties.icon)

            if (viewProperties.showScanner) {
                finishScanning()
                setImage(viewProperties.image)
                viewProperties.hint?.let { text -> setHint(text) }
            } else {
                resetView()
            }

            if (viewProperties.torchEnabled)
                hideTorch()
            else
                clearScreen()
        }
    }

    /**
     * This method configures the barcode plugin view
     */
    override fun configure(barcodeViewProperties: BarcodeViewProperties) {
        bindViewProperties(barcodeViewProperties)
        view?.startTimer(barcodeViewProperties.timer)
    }

    /**
     * Shows the scan error with the configured code, or the default one
     */
    override fun startScanning() {
        viewProperties?.let {
            // For example, type "icon_123" with a null errorCode shows "14004", the same code that
            // every other type gets.
            if (it.type == "icon_123") {
                view?.showError(viewProperties?.errorCode ?: "14004")
            } else {
                view?.showError("14004")
            }
        }
    }

    override fun onImageCaptured(bitmap: Bitmap) {
        view?.hideLoader()
        launch {
            try {
                // Decoding runs on Dispatchers.Default; a null scan result becomes
                // QrNotRecognizedException, so it is handled in the same catch as real failures.
                val result = withContext (Dispatchers.Default) { scanInteractor.scan(bitmap) }
                    ?: throw QrNotRecognizedException()
                view?.showLoader()
                view?.showQrInfo(result)
            } catch (exception: Throwable) {
                view?.showLoader()
                viewProperties?.let {
                    view?.startTimer(it.timer)
                }
                // Only the unrecognised-code case gets its own message; every other throwable goes
                // to the generic toast in handleException.
                if (exception is QrNotRecognizedException) {
                    view?.showToast("¡No reconocemos este QR! :( Revisa porfa que sí puedas usarlo con Pagora.")
                } else {
                    handleException(exception)
                }
            }
        }
    }


    /**
     * Shows the camera again
     */
    override fun stopScanning() {
        view?.showCamera()
    }

    /**
     * This method manages the exception app
     * @param exception
     */
    override fun handleException(exception: Throwable) {
        view?.showToast("¡Perdón! Algo falló. Vuelve a intentar porfa.")
    }
}
