package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

/**
 * Single-SIM counterpart of MultiSimDataCollector, delegating to SingleSimService and reported
 * under SimData, gated by enableSimDataFeature.
 */
internal class SimDataCollector(private val singleSimService: SingleSimService) : SingleItemCollector<StaticCollectionItem>() {

    override fun getCollectorID(): CollectorId {
        return CollectorId.SimData
    }

    override fun getConfigKey(): CollectorConfigKey {
        return CollectorConfigKey.enableSimDataFeature
    }

    override fun getFriendlyName(): String {
        return "sim_data"
    }

    /**
     * The return type narrows the base item type to SimDataModel.
     */
    override fun runCollection(): SimDataModel {
        return singleSimService.collectSimDataModel()
    }
}
