package com.meltatec.client.android.sdk.collection.collectors.callInfo

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

/** Call states through the TelephonyCallback of Android 12 and later. */
@RequiresApi(Build.VERSION_CODES.S)
class TelephonyCallbackWrapper : TelephonyCallback(), TelephonyCallback.CallStateListener, ITelephonyListener {
    private val callbacks = TelephonyListenerCallbacks()

    override fun onCallStateChanged(state: Int) {
        callStateChanged(state)
    }

    override fun register(callback: ICallInfoEventHandler) = callbacks.register(callback)

    override fun reportCallState(state: CallState) = callbacks.report(state)

    override fun unregister(callback: ICallInfoEventHandler) = callbacks.unregister(callback)
}
