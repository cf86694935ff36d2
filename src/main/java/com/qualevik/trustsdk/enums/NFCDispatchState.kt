package com.qualevik.trustsdk.enums

/**
 * Represents whether NFC dispatch is enabled or not.
 */
internal enum class NFCDispatchState {
    /**
     * Internal state of NFC dispatch for the SDK.
     */
    ENABLED,
    DISABLED
}
