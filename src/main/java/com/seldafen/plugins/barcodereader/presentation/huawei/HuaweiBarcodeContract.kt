/*
 * Declares a barcode scan view that extends the shared BarcodeContract view with a scanned-text
 * callback and a flashlight background setter.
 */
package com.seldafen.plugins.barcodereader.presentation.huawei

import barcode.contract.BarcodeContract

/**
 * Barcode Contract
 */
interface HuaweiBarcodeContract {

    interface HuaweiBarcodeScanView : BarcodeContract.BarcodeView {
        fun onBarcodeScanned(barcode: String)
        fun setFlashlightBackground(flashlight: Int)
    }

}
