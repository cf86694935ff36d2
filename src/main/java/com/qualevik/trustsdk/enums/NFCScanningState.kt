package com.qualevik.trustsdk.enums

/**
 *  Represents whether an NFC scanning is in progress or not.
 */
internal enum class NFCScanningState {
    /**
     * Tracks whether an NFC scan is currently running.
     */
    IN_PROGRESS,
    IDLE
}
