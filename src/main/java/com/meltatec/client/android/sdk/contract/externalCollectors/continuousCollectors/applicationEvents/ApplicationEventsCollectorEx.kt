/*
 * Turns application location changes pushed in from outside into queued ApplicationEventModel
 * records. start runs the subclass's onStart once, guarded by isStarted. The subclass then calls
 * onCollectedData for each change, which adds the cached context id, the current event id and the
 * wall-clock time before queueing.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.applicationEvents

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException

abstract class ApplicationEventsCollectorEx : ContinuousCollectorEx<ApplicationEventModelEx>() {
    override val collectorID: CollectorId
        get() = CollectorId.ApplicationEvents

    override val friendlyName: String
        get() = "applicationEvents"

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.isApplicationEvents

    override fun start() {
        // A second start without a stop in between logs and throws InvalidOperationException, and
        // onStart is not run again.
        if (isStarted) {
            CollectionLogger.get().error("Application events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Application events collector is already started. Aborting the start operation.")
        }
        // onStart comes before the flag is set, so a failing onStart leaves isStarted false.
        onStart()
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun onCollectedData(collectionItem: ApplicationEventModelEx) {

        val currentEventId = currentEventId
        val model = ApplicationEventModel(contextIDCache.get(),
                currentEventId,
                System.currentTimeMillis(),
                collectionItem.applicationLocation)
        addToQueue(model)
    }
}
