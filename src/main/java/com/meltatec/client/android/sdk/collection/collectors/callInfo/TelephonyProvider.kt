/*
 * Picks a telephony listener implementation by API level.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import android.annotation.SuppressLint
import android.os.Build

import utils.SdkUtils

@SuppressLint("NewApi")
class TelephonyProvider(private val utils: SdkUtils) {

    /**
     * Each read builds a new wrapper; keep one instance for both register and unregister.
     */
    val telephonyInstance: ITelephonyListener
        get() = if (utils.isSdkAtLeast(Build.VERSION_CODES.S)) {
            TelephonyCallbackWrapper()
        } else {
            PhoneStateListenerWrapper()
        }
}
