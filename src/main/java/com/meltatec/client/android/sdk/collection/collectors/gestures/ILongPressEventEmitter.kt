/*
 * Contract for a long-press source; the long-press collector attaches itself on start and detaches
 * on stop.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface ILongPressEventEmitter {
    fun setEventListener(longPressEventListener: ILongPressEventListener)
    fun removeEventListener(longPressEventListener: ILongPressEventListener)
}
