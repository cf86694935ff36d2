/*
 * Logs the page's console output and holds a page permission request until native code decides on
 * it. onPermissionRequest stores the request and reports its first resource, and a later
 * grantPermission grants every resource it asked for.
 */
package com.qualevik.trustsdk.flow.saas.clients

import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.qualevik.trustsdk.utils.LogUtils

internal class SaasWebChromeClient(val webViewListener: SaasWVListener) : WebChromeClient() {
    private lateinit var permissionRequest: PermissionRequest

    fun grantPermission() {
        LogUtils.logDebug("onPermissionGranted: ")
        // Must follow onPermissionRequest; before that the lateinit field is unset and reading it
        // throws.
        permissionRequest.grant(permissionRequest.resources)
    }

    override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
        LogUtils.logDebug("onConsoleMessage: " + cm?.message())
        return super.onConsoleMessage(cm)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        LogUtils.logDebug("onPermissionRequest: $request")

        if (request != null) {
            permissionRequest = request

            webViewListener.onResourceRequested(request.resources[0])
        }
    }
}
