/*
 * Turns accessibility flags pushed in from outside into queued AccessibilityEventModel records.
 * start runs the subclass's onStart once, guarded by isStarted. The subclass then calls
 * onCollectedData for each change, which adds the cached context id, the current event id and the
 * wall-clock time to the item before putting it on the inherited queue.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.accessibilityEvents

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.collection.collectors.accessibility.AccessibilityEventModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException

abstract class AccessibilityEventsCollectorEx : ContinuousCollectorEx<AccessibilityEventModelEx>() {

    override val friendlyName: String
        get() = "accessibilityEvents"

    override val collectorID: CollectorId
        get() = CollectorId.AccessibilityEvents

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.isAccessibilityEvents


    override fun start() {
        if (isStarted) {
            CollectionLogger.get().error("Accessibility events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Accessibility events collector is already started. Aborting the start operation.")
        }
        // onStart runs before the flag is set, so if it throws, isStarted stays false and start
        // can be called again.
        onStart()
        isStarted = true
    }

    override fun stop() {
        // Only clears the flag, so a later start passes the guard and calls onStart again.
        isStarted = false
    }

    override fun onCollectedData(collectionItem: AccessibilityEventModelEx) {

        val currentEventId = currentEventId
        val model = AccessibilityEventModel(contextIDCache.get(),
                                            currentEventId,
                                            System.currentTimeMillis(),
                                            collectionItem.isAccesibility,
                                            collectionItem.isTouchExploration)
        addToQueue(model)
    }

}
