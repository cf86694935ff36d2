/*
 * Base for collectors that buffer items in the queue for their collector ID, then hand those items
 * over and empty the queue when collect runs. Subclasses implement start and stop, set isStarted,
 * and push items through addToQueue.
 */
package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.DataQueue
import com.meltatec.android.commonsdk.collection.DataQueueService
import org.koin.core.component.inject

abstract class QueuedCollector<TModel : BackendModel> : Collector() {

    abstract override val configKey: CollectorConfigKey

    var isStarted = false
        protected set

    private val dataQueueService: DataQueueService by inject()

    /**
     * Looked up through the service on every access rather than cached.
     */
    private val dataQueue: DataQueue
        get() = dataQueueService.getQueue(collectorID)

    abstract fun start()

    abstract fun stop()

    fun restart() {
        stop()
        start()
    }

    fun startIfNotStarted() {
        if (isStarted) return
        start()
    }

    protected fun addToQueue(collectionItem: TModel) {
        dataQueue.enqueue(collectionItem)
    }

    protected fun addToQueue(collectionItems: Collection<TModel>) {
        dataQueue.enqueueAll(collectionItems)
    }

    override fun collect(): Collection<BackendModel>? {
        // Returns null rather than an empty list when nothing is queued.
        return if (dataQueue.isEmpty) null else dataQueue.drain()
    }
}
