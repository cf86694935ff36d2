package com.meltatec.client.android.sdk.collection.collectors.callInfo

import java.util.concurrent.CopyOnWriteArrayList

/** The handlers registered with a telephony listener, each told every call state reported. */
internal class TelephonyListenerCallbacks {
    private val callbacks = CopyOnWriteArrayList<ICallInfoEventHandler>()

    fun register(callback: ICallInfoEventHandler) {
        callbacks.addIfAbsent(callback)
    }

    fun unregister(callback: ICallInfoEventHandler) {
        callbacks.remove(callback)
    }

    fun report(state: CallState) {
        callbacks.forEach { it.handleMessage(state) }
    }
}
