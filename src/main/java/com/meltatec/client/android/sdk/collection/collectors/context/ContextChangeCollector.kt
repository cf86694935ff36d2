/*
 * Turns each context-change event into a queued record. After start registers the collector on the
 * event bus, every ContextChangedEvent delivered on the main thread becomes a ContextChangeModel
 * added to the inherited queue. This continues until stop unregisters it. The isStarted flag
 * blocks a second registration.
 */
package com.meltatec.client.android.sdk.collection.collectors.context

import utils.SdkUtils

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.events.ContextChangedEvent

import app.eventbus.EventBusService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class ContextChangeCollector(
    private val utils: SdkUtils,
    private val eventBusService: EventBusService
) : QueuedCollector<ContextChangeModel>() {

    /**
     * Builds the record from the current contextIDCache value, the given names and
     * utils.timestamp. Any Throwable from building or queuing is logged and swallowed, so it never
     * reaches the event handler.
     */
    private fun reportContextChange(className: String?, title: String?) {
        try {
            val result = ContextChangeModel(
                contextIDCache.get(),
                className,
                title,
                utils.timestamp
            )
            addToQueue(result)
        } catch (e: Throwable) {
            CollectionLogger.get().error("error collecting context change feature", e)
        }

    }

    override val collectorID: CollectorId
        get() = CollectorId.ContextChange

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.isContextChange

    override val friendlyName: String
        get() = "contextChange"

    /**
     * The event's contextName becomes the record's title. The class name passes through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ContextChangedEvent) {
        reportContextChange(event.className, event.contextName)
    }

    /**
     * Calling start again without stop logs a warning and throws InvalidOperationException, and
     * the existing registration stays in place. The flag is set only after register returns, so a
     * failed register leaves the collector not started.
     */
    override fun start() {
        if (isStarted) {
            CollectionLogger.get().warn("Context Change events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Context Change events collector is already started. Aborting the start operation.")
        }

        eventBusService.register(this)
        isStarted = true
    }

    /**
     * Clearing the flag lets start register again later.
     */
    override fun stop() {
        eventBusService.unregister(this)
        isStarted = false
    }
}
