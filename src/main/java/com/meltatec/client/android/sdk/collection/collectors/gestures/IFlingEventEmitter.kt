/*
 * Contract for a source that attaches and detaches listeners for fling gestures.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface IFlingEventEmitter {
    fun setEventListener(flingEventListener: IFlingEventListener)
    fun removeEventListener(flingEventListener: IFlingEventListener)
}
