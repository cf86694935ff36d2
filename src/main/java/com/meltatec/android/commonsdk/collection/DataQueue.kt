/*
 * Holds backend models in arrival order, guarded by the instance lock, and caps their number at
 * capacity by dropping the oldest. Producers call enqueue or enqueueAll, and each trims any
 * overflow after adding. A consumer calls drain, which copies the contents and empties the queue
 * in one locked step.
 */
package com.meltatec.android.commonsdk.collection

import com.meltatec.android.commonsdk.backend.BackendModel
import java.util.LinkedList

class DataQueue(maxSize: Int = 0) {

    @set:Synchronized
    @get:Synchronized
    var capacity: Int = maxSize
        set(value) {
            field = value
            // Lowering capacity trims at once: with 5 items and capacity set to 3, the two oldest
            // are removed.
            evictOverflow()
        }

    private val items: LinkedList<BackendModel> = LinkedList()

    @get:Synchronized
    val isEmpty: Boolean
        get() = this.size == 0

    @get:Synchronized
    val size: Int
        get() {
            return this.items.size
        }

    @Synchronized
    fun getItems(): Collection<BackendModel> = items

    @Synchronized
    fun drain(): List<BackendModel> {
        var list = items.toList()
        this.clear()
        return list
    }

    @Synchronized
    fun enqueue(element: BackendModel): Boolean {
        var enqueued = items.add(element)
        evictOverflow()
        return enqueued
    }

    @Synchronized
    fun enqueueAll(c: Collection<BackendModel>) {
        items.addAll(c)
        evictOverflow()
    }

    @Synchronized
    fun clear() {
        return this.items.clear()
    }

    // A capacity of 0 means the queue is unbounded; otherwise the oldest items are dropped.
    private fun evictOverflow() {
        if (capacity != 0) while(size > capacity) {
            items.remove()
        }
    }
}
