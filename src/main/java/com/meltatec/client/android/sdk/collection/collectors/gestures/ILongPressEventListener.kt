package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

/**
 * Implemented by the long press collector, which queues one model per callback.
 */
interface ILongPressEventListener {
    /**
     * Performs an action when a long press event occurs.
     * @param event The event instance
     */
    fun onLongPress(event: MotionEvent)
}
