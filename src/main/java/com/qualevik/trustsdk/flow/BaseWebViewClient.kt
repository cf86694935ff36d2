/*
 * Lets the WebView handle every navigation itself: both overrides return false, so no link is
 * intercepted by the app.
 */
package com.qualevik.trustsdk.flow

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class BaseWebViewClient : WebViewClient() {
    /**
     * This request overload exists only from API 24; older devices call the string overload below,
     * so both must return the same answer.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }

    @Deprecated("Deprecated in Java", ReplaceWith("false"))
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }
}
