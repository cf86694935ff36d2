/*
 * Builds a new unbounded queue (capacity 0) on each call.
 */
package com.meltatec.android.commonsdk.collection

internal class DataQueueFactory {

    fun createQueue(): DataQueue {
        return DataQueue()
    }
}
