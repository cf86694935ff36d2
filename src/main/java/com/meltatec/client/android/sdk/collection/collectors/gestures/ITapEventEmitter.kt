/*
 * Contract for a source that attaches and detaches tap gesture listeners.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface ITapEventEmitter {
    fun setEventListener(tapEventListener: ITapEventListener)
    fun removeEventListener(tapEventListener: ITapEventListener)
}
