/*
 * Lists the public event codes the SDK emits, each wrapping a fixed integer; most sit in the
 * 200xxx range, WEB_SESSION_COMPLETED uses 100403 and UNKNOWN_ERROR uses -1.
 */
package com.qualevik.trustsdk.events

/**
 *  Public event code values emitted by the SDK.
 */
enum class DaonEventCode(val code: Int) {
    UNKNOWN_ERROR(-1),

    QR_CODE_INVALID(200103),

    QR_SCAN_INTERRUPTED(200104),

    WEB_SESSION_EXPIRED(200401),

    WEB_APP_TERMINATED(200402),

    WEB_APP_TIMEOUT(200403),

    WEB_SESSION_COMPLETED(100403),

    CAMERA_PERMISSION_DENIED(200501),

    NO_INTERNET_CONNECTION(200502),

    VERSION_NOT_COMPATIBLE(200505),

    URL_NOT_WHITELISTED(200508),

    WEB_LOADING_TIMEOUT(200509),

    CONFIGURATION_INVALID(200510)


}
