/*
 * Receiver interface through which element events arrive as ElementEventData instances.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

interface ElementEventObserver {
    fun notifyElementEvent(data: ElementEventData)
}
