package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector

/**
 * Reports the source string given at construction as-is; it never reads the device, so repeated
 * runs return identical models.
 */
internal class SourceCollector(
        val source: String
) : SingleItemCollector<SourceModel>() {

    override fun getCollectorID(): CollectorId {
      return CollectorId.DeviceSource
    }

    override fun getConfigKey(): CollectorConfigKey {
      return CollectorConfigKey.enableSourceFeature
    }

    override fun getFriendlyName(): String {
      return "device_source"
    }

    override fun runCollection(): SourceModel {
      return SourceModel(source)
    }
}
