package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

/**
 * Receives both the starting down event and the current event, so a pan can be related to where it
 * began.
 */
interface IPanEventListener {
    /**
     * Performs an action when a pan event occurs.
     * @param downEvent The down event that started the pan.
     * @param triggerEvent The current event
     * @param distanceX Distance on the X axis
     * @param distanceY Distance on the Y axis
     */
    fun onPan(
        downEvent: MotionEvent,
        triggerEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    )
}
