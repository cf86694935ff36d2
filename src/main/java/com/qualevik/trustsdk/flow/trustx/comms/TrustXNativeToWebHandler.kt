/*
 * Declares an empty class whose WebView constructor parameter is not kept as a property.
 */
package com.qualevik.trustsdk.flow.trustx.comms

import android.webkit.WebView

internal class TrustXNativeToWebHandler(webView: WebView)
