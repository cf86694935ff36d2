package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

/**
 * Receives fling callbacks; velocities are passed through as the emitter reports them.
 */
interface IFlingEventListener {
    /**
     * Performs an action when a fling event occurs.
     * @param event The event instance
     * @param velocityX The velocity in X
     * @param velocityY The velocity in Y
     */
    fun onFling(event: MotionEvent, velocityX: Float, velocityY: Float)
}
