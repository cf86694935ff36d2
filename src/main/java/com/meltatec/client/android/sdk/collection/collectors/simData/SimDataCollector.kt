/*
 * Plugs single-SIM collection into the shared single-item collector framework: the collector
 * identifies itself as SimData, is switched by the enableSimDataFeature config key, and on each
 * run defers entirely to the injected SingleSimService.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

internal class SimDataCollector(private val singleSimService: SingleSimService) : SingleItemCollector<StaticCollectionItem>() {

    override val collectorID: CollectorId get() {
        return CollectorId.SimData
    }

    override val configKey: CollectorConfigKey get() {
        return CollectorConfigKey.enableSimDataFeature
    }

    override val friendlyName: String get() {
        return "sim_data"
    }

    /**
     * The return type narrows the base item type to SimDataModel; the service alone decides its
     * contents.
     */
    override fun runCollection(): SimDataModel {
        return singleSimService.collectSimDataModel()
    }
}
