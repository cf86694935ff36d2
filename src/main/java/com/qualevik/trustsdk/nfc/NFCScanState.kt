/*
 * The three states the NFC dialog switches its views between.
 */
package com.qualevik.trustsdk.nfc

internal enum class NFCScanState {
    SUCCESS,
    FAIL,
    IN_PROGRESS
}
