/*
 * Keeps one queue per collector ID: each lookup asks the repository for that ID and passes a
 * factory lambda for building a new queue.
 */
package com.meltatec.android.commonsdk.collection

import com.meltatec.android.commonsdk.backend.BackendModel

internal class DataQueueService(
        private val dataQueueFactory: DataQueueFactory,
        private val dataQueueRepository: DataQueueRepository
) {

    private fun getOrCreateQueue(collectorID: CollectorId): DataQueue {
        return dataQueueRepository.getOrCreate(
                collectorID,
                { dataQueueFactory.createQueue() })
    }

    internal fun <T: BackendModel> addItem(collectorID: CollectorId, item: T) {
        getOrCreateQueue(collectorID).enqueue(item)
    }

    /**
     * The return type is non-null, and reading uses the same get-or-create path as adding.
     */
    internal fun getQueue(collectorID: CollectorId): DataQueue =
            getOrCreateQueue(collectorID)
}
