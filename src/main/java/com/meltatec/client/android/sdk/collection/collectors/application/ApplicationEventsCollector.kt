/*
 * Turns event-bus notifications about the app going to the foreground or background into queued
 * ApplicationEventModel records. start registers this collector with the event bus and stop
 * unregisters it. While it is registered, both handle overloads run on the main thread and pass a
 * location to onApplicationEvent. That method adds the timestamp, event ID and cached context ID,
 * then hands the model to the inherited queue.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import utils.SdkUtils
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.events.ApplicationMaximizedEvent
import com.meltatec.client.android.sdk.events.ApplicationMinimizingEvent
import app.eventbus.EventBusService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplicationEventsCollector constructor(
    private val eventBusService: EventBusService,
    private val utils: SdkUtils
) : QueuedCollector<ApplicationEventModel>() {
    override val configKey get() = CollectorConfigKey.isApplicationEvents

    override val collectorID get() = CollectorId.ApplicationEvents

    override val friendlyName get() = "applicationEvents"

    override fun start() {
        // Calling start a second time without stop logs an error and throws
        // InvalidOperationException, leaving the existing registration untouched.
        when (isStarted) {
            true -> {
                CollectionLogger.get().error("Application events collector is already started. Aborting the start operation.")
                throw InvalidOperationException("Application events collector is already started. Aborting the start operation.")
            }

            false -> {
                // isStarted becomes true only after register returns, so if register throws, the
                // flag stays false.
                eventBusService.register(this).also {
                    isStarted = true
                }
            }
        }
    }

    /**
     * Unlike start, stop has no isStarted check; it calls unregister and then clears the flag.
     */
    override fun stop() {
        eventBusService.unregister(this).also {
            isStarted = false
        }
    }

    private fun onApplicationEvent(applicationLocation: ApplicationLocation) {
        // Any Throwable from the timestamp, the context cache or the queue is logged and
        // swallowed, so the failure does not leave this event-bus callback.
        try {
            val timestamp = utils.timestamp
            val currentEventId = currentEventId

            addToQueue(
                ApplicationEventModel(
                    contextID = contextIDCache.get(),
                    eventID = currentEventId,
                    timestamp = timestamp,
                    applicationLocation = applicationLocation
                )
            )
        } catch (ex: Throwable) {
            CollectionLogger.get().error("An error has occurred while collecting application events", ex)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(@Suppress("UNUSED_PARAMETER") event: ApplicationMaximizedEvent?) {
        onApplicationEvent(ApplicationLocation.FOREGROUND)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(@Suppress("UNUSED_PARAMETER") event: ApplicationMinimizingEvent?) {
        onApplicationEvent(ApplicationLocation.BACKGROUND)
    }
}
