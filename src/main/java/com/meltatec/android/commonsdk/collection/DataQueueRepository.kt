package com.meltatec.android.commonsdk.collection

import java.util.concurrent.ConcurrentHashMap

/** Holds one queue per collector. */
internal class DataQueueRepository {
    private val queues = ConcurrentHashMap<CollectorId, DataQueue>()

    fun getOrCreate(collectorID: CollectorId, create: () -> DataQueue): DataQueue =
        queues.getOrPut(collectorID, create)
}
