/*
 * Acts as the bridge object exposed to page JavaScript. Each annotated method logs the call under
 * TAG and forwards it to the matching TrustXJSWebToNative method, and error messages pass through
 * unchanged.
 */
package com.qualevik.trustsdk.flow.trustx.comms

import android.webkit.JavascriptInterface

import com.qualevik.trustsdk.utils.LogUtils

internal class TrustXJSWebToNativeHandler(private val webViewListener: TrustXJSWebToNative) {

    private val TAG = TrustXJSWebToNativeHandler::class.java.simpleName

    @JavascriptInterface
    fun webLoaded() {
        LogUtils.logDebug(TAG, "webLoaded: ")
        webViewListener.onWebLoaded()
    }

    @JavascriptInterface
    fun webCompleted() {
        LogUtils.logDebug(TAG, "webCompleted: ")
        webViewListener.onWebCompleted()
    }

    @JavascriptInterface
    fun webTimeout() {
        LogUtils.logDebug(TAG, "webTimeout: ")
        webViewListener.onWebTimeout()
    }

    @JavascriptInterface
    fun openCameraSettings() {
        LogUtils.logDebug(TAG, "openCameraSettings: ")
        webViewListener.onCameraSettingsOpened()
    }

    @JavascriptInterface
    fun error(message: String) {
        LogUtils.logDebug(TAG, "error: $message")
        webViewListener.onError(message)
    }
}
