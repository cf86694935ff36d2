/*
 * Events the loaded web page reports to native code, with one method per event.
 */
package com.qualevik.trustsdk.flow.trustx.comms

internal interface TrustXJSWebToNative {

    fun onWebLoaded()

    fun onWebCompleted()

    fun onWebTimeout()

    fun onCameraSettingsOpened()

    fun onError(message: String)
}
