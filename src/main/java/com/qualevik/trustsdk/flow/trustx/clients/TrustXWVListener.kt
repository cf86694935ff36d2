/*
 * Callbacks through which the WebChrome client passes page permission requests and file chooser
 * requests to its host.
 */
package com.qualevik.trustsdk.flow.trustx.clients

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

interface TrustXWVListener {

    fun requestPermission(resource: String)
    fun showFileChooser(callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?)
}
