/*
 * Plugs multi-SIM collection into the shared single-item collector framework: the collector
 * identifies itself as SimExtData, is switched by the enableMultiSimDataFeature config key, and on
 * each run hands all work to the injected MultiSimService.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

internal class MultiSimDataCollector(private val multiSimService: MultiSimService) : SingleItemCollector<StaticCollectionItem>() {

    override val collectorID: CollectorId get() {
        return CollectorId.SimExtData
    }

    override val configKey: CollectorConfigKey get() {
        return CollectorConfigKey.enableMultiSimDataFeature
    }

    override val friendlyName: String get() {
        return "sim_ext_data"
    }

    /**
     * Returns whatever the service builds; this class adds no caching, filtering or error handling
     * of its own.
     */
    override fun runCollection(): MultiSimDataModel {
        return multiSimService.collectMultiSimDataModel()
    }
}
