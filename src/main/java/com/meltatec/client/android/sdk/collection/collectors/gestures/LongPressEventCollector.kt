/*
 * Registers itself with the long-press emitter on start, and for each callback queues a model with
 * the context id, current event id, timestamp and raw coordinates. start and stop toggle
 * isStarted. A second start without a stop in between throws, while stop has no such check. Any
 * error while building or queuing a model is logged and swallowed, so it never reaches the
 * emitter's callback.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent
import utils.SdkUtils
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException

/**
 * Queues a model with the position of each long press reported by the emitter.
 */
class LongPressEventCollector(
    private val utils: SdkUtils,
    private val longPressEventEmitter: ILongPressEventEmitter
) : QueuedCollector<LongPressEventModel>(), ILongPressEventListener {

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.isLongPressEvents
    override val collectorID = CollectorId.LongPressEvents

    override val friendlyName: String get() {
        return "longPressEvents"
    }

    override fun onLongPress(event: MotionEvent) {
        try{
            val eventId = this.currentEventId
            val timestamp= utils.timestamp
            // rawX and rawY are screen coordinates, not positions relative to the touched view.
            addToQueue(LongPressEventModel(this.contextIDCache.get(), eventId, timestamp, event.rawX, event.rawY))
        }
        catch (e: Throwable) {
            CollectionLogger.get().error("error collecting long press event", e)
        }
    }

    override fun start() {
        if(isStarted) {
            CollectionLogger.get().error("Long Press events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Long Press events collector is already started. Aborting the start operation.")
        }

        // The listener is attached before isStarted is set, so if the emitter throws, the
        // collector stays marked as not started.
        this.longPressEventEmitter.setEventListener(this)
        isStarted = true
    }

    override fun stop() {
        this.longPressEventEmitter.removeEventListener(this)
        isStarted = false
    }
}
