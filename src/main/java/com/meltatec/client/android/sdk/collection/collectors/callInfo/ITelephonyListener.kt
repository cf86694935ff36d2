/*
 * Defines how call-state callbacks are registered, and converts platform call-state integers into
 * CallState values before reporting them.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import android.telephony.TelephonyManager

import com.meltatec.android.commonsdk.logging.CollectionLogger

interface ITelephonyListener {
    fun register(callback: ICallInfoEventHandler)
    fun reportCallState(state: CallState)
    fun unregister(callback: ICallInfoEventHandler)
    fun callStateChanged(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> CallState.IDLE
            TelephonyManager.CALL_STATE_RINGING -> CallState.RINGING
            // Off-hook is reported as IN_CALL.
            TelephonyManager.CALL_STATE_OFFHOOK -> CallState.IN_CALL
            else -> {
                CollectionLogger.get().warn("Received an unknown call state: $state")
                // Returns from callStateChanged, so unknown codes are logged but never reach
                // reportCallState.
                return
            }
        }.let { reportCallState(it) }
    }
}
