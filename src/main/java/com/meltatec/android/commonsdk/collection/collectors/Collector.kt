package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import counter.Counter
import java.util.concurrent.atomic.AtomicLong
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** A source of collected items: [collect] gives what it has gathered, or null. */
abstract class Collector : KoinComponent {
    abstract val friendlyName: String
    abstract val collectorID: CollectorId
    abstract val configKey: CollectorConfigKey

    /** Whether the collector's data is handed over from outside the SDK. */
    open val iExternalCollector: Boolean get() = false

    abstract fun collect(): Collection<BackendModel>?

    /** Reads the collector's settings again after the configuration changed. */
    open fun configure(configurationRepository: ConfigurationRepository) {}

    /** The id of the context (screen) the app is in; it moves on with each context change. */
    protected val contextIDCache: Counter by inject()

    /** A new id for each collected event, increasing across collectors. */
    protected val currentEventId: Long get() = eventIds.incrementAndGet()

    private companion object {
        val eventIds = AtomicLong()
    }
}
