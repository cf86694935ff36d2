/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Each one logs the call and
 * forwards its argument unchanged to the matching SaasJSWebToNative callback. The only exception
 * is onCheckDocumentOCR, which turns a base64 string into a Bitmap first. WebView runs these
 * bridge methods on its own background thread, not the UI thread, so listener implementations must
 * switch threads before touching views.
 */
package com.qualevik.trustsdk.flow.saas.comms

import android.graphics.BitmapFactory
import android.util.Base64
import android.webkit.JavascriptInterface
import com.qualevik.trustsdk.utils.LogUtils

internal class SaasJSWebToNativeHandler(private val nativeListener: SaasJSWebToNative) {

    private val tag = "SaasJSWebToNativeHandler"

    @JavascriptInterface
    fun webLoaded() {
        LogUtils.logDebug(tag, "webLoaded()")
        nativeListener.onWebLoaded()
    }

    @JavascriptInterface
    fun daonCallback(daonCallbackInfo: Int) {
        LogUtils.logDebug(tag, "daonCallback: $daonCallbackInfo")
        nativeListener.onDaonCallback(daonCallbackInfo)
    }

    @JavascriptInterface
    fun onCheckDocumentOCR(documentImage: String) {
        // The whole base64 payload is written to the debug log.
        LogUtils.logDebug(tag, "onCheckDocumentOCR: $documentImage")
        // Decode the base64 image data
        val data = Base64.decode(documentImage, Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not a supported image, and Kotlin then
        // throws at the non-null Bitmap parameter of onDocumentImage.
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        nativeListener.onDocumentImage(bitmap)
    }

    @JavascriptInterface
    fun languageTag(languageTag: String) {
        LogUtils.logDebug(tag, "languageTag: $languageTag")
        nativeListener.onLanguageTag(languageTag)
    }

    @JavascriptInterface
    fun enableNFCSetting() {
        LogUtils.logDebug(tag, "enableNFCSetting: ")
        nativeListener.onEnableNfcSetting()
    }

    @JavascriptInterface
    fun nfcScanWithChallenge(nfcChallenge: String) {
        LogUtils.logDebug(tag, "nfcScanWithChallenge() -> nfc challenge: $nfcChallenge")
        nativeListener.onNfcChallenge(nfcChallenge)
    }

    @JavascriptInterface
    fun pageIntroBackPress() {
        LogUtils.logDebug(tag, "pageIntroBackPress: ")
        nativeListener.onPageIntroBackPress()
    }

    @JavascriptInterface
    fun dismissNFCDialog() {
        LogUtils.logDebug(tag, "dismissNFCDialog: ")
        nativeListener.onDismissNfcDialog()
    }

    @JavascriptInterface
    fun checkNFCAvailability() {
        LogUtils.logDebug(tag, "checkNFCAvailability: ")
        nativeListener.onCheckNfcAvailability()
    }

    @JavascriptInterface
    fun nfcScanTimeout() {
        LogUtils.logDebug(tag, "nfcScanTimeout: ")
        nativeListener.onNfcScanTimeout()
    }

}
