/*
 * Routes WebView browser events to a TrustXWVListener. Console messages are only logged,
 * permission requests are stored and reported by their first resource, and file chooser requests
 * are forwarded with their callback. The host later calls grantPermission, which grants the stored
 * request, so onPermissionRequest must have run before it.
 */
package com.qualevik.trustsdk.flow.trustx.clients

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView

import com.qualevik.trustsdk.utils.LogUtils

class TrustXWebChromeClient(
    val webViewListener: TrustXWVListener
) : WebChromeClient() {

    /**
     * Only the latest request is kept, and a newer request replaces it before any grant.
     */
    private lateinit var permissionRequest: PermissionRequest

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        LogUtils.logDebug("onConsoleMessage: ${message?.message()}")
        return super.onConsoleMessage(message)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        LogUtils.logDebug("onPermissionRequest: $request")
        request?.let {
            // Keep the request for a later grant and pass its first resource to the listener
            permissionRequest = request
            val resource = request.resources[0]
            webViewListener.requestPermission(resource)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        webViewListener.showFileChooser(filePathCallback, fileChooserParams)
        // Returning true tells WebView the chooser is handled here, so the listener must
        // eventually answer filePathCallback.
        return true
    }

    fun grantPermission() {
        LogUtils.logDebug("onPermissionGranted: ")
        // Grants every resource of the stored request, not just the first one sent to the
        // listener.
        permissionRequest.grant(permissionRequest.resources)
    }
}
