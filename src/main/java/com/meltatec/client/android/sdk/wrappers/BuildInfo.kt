package com.meltatec.client.android.sdk.wrappers

import android.os.Build

/** Reads the device's build values ([Build]), so collectors can be given other ones. */
open class BuildInfo {
    open val manufacturer: String get() = Build.MANUFACTURER ?: ""
    open val model: String get() = Build.MODEL ?: ""
    open val product: String get() = Build.PRODUCT ?: ""
    open val version: String get() = Build.VERSION.RELEASE ?: ""
    open fun getFingerprint(): String = Build.FINGERPRINT ?: ""
    open fun getHardware(): String = Build.HARDWARE ?: ""
}
