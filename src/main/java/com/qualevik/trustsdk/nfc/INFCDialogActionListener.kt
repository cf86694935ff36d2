/*
 * Lets the scan dialog tell its owner that the user cancelled.
 */
package com.qualevik.trustsdk.nfc

internal interface INFCDialogActionListener {
    fun onCancelRequested()
}
