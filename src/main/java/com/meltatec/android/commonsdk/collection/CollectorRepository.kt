package com.meltatec.android.commonsdk.collection

import com.meltatec.android.commonsdk.collection.collectors.Collector

/** The collectors of a session. */
class CollectorRepository(collectors: List<Collector>) {
    private val collectors = collectors.toMutableList()

    @Synchronized
    fun getCollectors(): List<Collector> = collectors.toList()

    @Synchronized
    fun remove(collector: Collector) {
        collectors.remove(collector)
    }
}
