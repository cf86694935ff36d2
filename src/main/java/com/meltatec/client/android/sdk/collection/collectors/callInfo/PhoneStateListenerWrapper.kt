package com.meltatec.client.android.sdk.collection.collectors.callInfo

import android.telephony.PhoneStateListener

/** Call states through the PhoneStateListener of Android before 12. */
@Suppress("DEPRECATION")
class PhoneStateListenerWrapper : PhoneStateListener(), ITelephonyListener {
    private val callbacks = TelephonyListenerCallbacks()

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        callStateChanged(state)
    }

    override fun register(callback: ICallInfoEventHandler) = callbacks.register(callback)

    override fun reportCallState(state: CallState) = callbacks.report(state)

    override fun unregister(callback: ICallInfoEventHandler) = callbacks.unregister(callback)
}
