package com.meltatec.client.android.sdk.wrappers

/** Reads the device's default locale, so collectors can be given another one. */
open class Locale {
    open val dafault: java.util.Locale get() = java.util.Locale.getDefault()
}
