package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

/**
 * Receives one callback per tap with the triggering event.
 */
interface ITapEventListener {
    /**
     * Performs an action when a tap event occurs.
     * @param event The event instance
     */
    fun onTap(event: MotionEvent)
}
