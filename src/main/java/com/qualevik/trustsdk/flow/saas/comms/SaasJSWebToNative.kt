/*
 * Lists the events page JavaScript can raise; SaasJSWebToNativeHandler forwards each bridge call
 * to exactly one of these.
 */
package com.qualevik.trustsdk.flow.saas.comms

import android.graphics.Bitmap

internal interface SaasJSWebToNative {
    fun onWebLoaded()
    fun onDaonCallback(daonCallbackInfo: Int)
    fun onDocumentImage(image: Bitmap)
    fun onLanguageTag(languageTag: String)
    fun onEnableNfcSetting()
    fun onNfcChallenge(nfcChallenge: String)
    fun onPageIntroBackPress()
    fun onDismissNfcDialog()
    fun onCheckNfcAvailability()
    fun onNfcScanTimeout()
}
