/*
 * Sends native results into the page: notifyNfcReadingFailed builds an onNfcReadingFailed call
 * with formatCall and posts it through postScript.
 */
package com.qualevik.trustsdk.flow.saas.comms

import android.webkit.WebView
import com.qualevik.trustsdk.utils.LogUtils
import com.qualevik.trustsdk.utils.formatCall
import com.qualevik.trustsdk.utils.postScript
import org.json.JSONObject

internal class SaasNativeToWebHandler(val webView: WebView) {

    fun notifyNfcReadingFailed(reason: String?) {
        LogUtils.logDebug("onNfcReadingFailed: $reason")
        // A null reason is passed as JSONObject.NULL.
        webView.postScript(formatCall("onNfcReadingFailed", reason ?: JSONObject.NULL))
    }
}
