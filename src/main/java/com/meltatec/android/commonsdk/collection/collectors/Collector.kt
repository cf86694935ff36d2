package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import org.koin.core.component.KoinComponent

/** A source of collected items: [collect] gives what it has gathered, or null. */
abstract class Collector : KoinComponent {
    abstract val friendlyName: String
    abstract val collectorID: CollectorId
    abstract val configKey: CollectorConfigKey

    abstract fun collect(): Collection<BackendModel>?
}
