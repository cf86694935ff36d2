package com.qualevik.trustsdk.flow.saas.comms

import android.webkit.WebView
import com.qualevik.trustsdk.utils.LogUtils
import com.qualevik.trustsdk.utils.buildJavascriptCall
import com.qualevik.trustsdk.utils.evaluateJavascript

/**
 * Sends events from native code into the page by running JavaScript in the given WebView.
 */
internal class SaasNativeToWebHandler(private val webView: WebView) {

    fun notifyNfcReadingFailed(reason: String?) {
        LogUtils.logDebug("onNfcReadingFailed: $reason")
        // A null reason is passed as the single argument of the onNfcReadingFailed call.
        evaluateJavascript(webView, buildJavascriptCall("onNfcReadingFailed", arrayOf<Any?>(reason)))
    }
}
