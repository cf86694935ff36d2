package com.meltatec.android.commonsdk.collection

import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector

/**
 * Starts and stops the collectors the SDK runs itself; an external collector's data is handed in
 * from outside the SDK, so the SDK does not manage it.
 */
class CollectorService {
    fun isManaged(collector: Collector): Boolean = !collector.iExternalCollector

    fun start(collector: QueuedCollector<*>) = collector.startIfNotStarted()

    fun stop(collector: QueuedCollector<*>) = collector.stop()
}
