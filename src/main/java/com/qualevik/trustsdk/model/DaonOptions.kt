package com.qualevik.trustsdk.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Options which allows the partner app to configure some aspects of the SDK.
 */
@Keep
@Parcelize
data class DaonOptions(

    /**
     * The server URL.
     */
    var serverUrl: String = "",

    /**
     * The maximum time for the SDK to initialise.
     */
    var initializationTimeout: Long = 60000L,

    /**
     * Flag to enable the SDK logger.
     */
    var enableLogger: Boolean = false,

    /**
     * Specifies the NFC license file.
     */
    var nfcLicense: String = "license.txt",

    /**
     * Specifies the QR instruction label.
     */
    var qrInstructionLabel: String = "",

    /**
     * Specifies the loading indicator label.
     */
    var loadingLabel: String = "",

    /**
     * Whether the whitelist check is enabled.
     */
    var whitelistCheckEnabled: Boolean = true,

    /**
     * Whether the web loaded check is enabled.
     */
    var webLoadedCheckEnabled: Boolean = true

) : Parcelable
