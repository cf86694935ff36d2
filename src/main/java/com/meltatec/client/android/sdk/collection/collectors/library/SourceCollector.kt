/*
 * Reports a source string given at construction as one collected item under
 * CollectorId.DeviceSource, switched by enableSourceFeature and named "device_source".
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector

internal class SourceCollector(
        val source: String
) : SingleItemCollector<SourceModel>() {

    override val collectorID: CollectorId get() {
      return CollectorId.DeviceSource
    }

    override val configKey: CollectorConfigKey get() {
      return CollectorConfigKey.enableSourceFeature
    }

    override val friendlyName: String get() {
      return "device_source"
    }

    /**
     * Returns the stored string unchanged, wrapped in a fresh SourceModel on each call.
     */
    override fun runCollection(): SourceModel {
      return SourceModel(source)
    }
}
