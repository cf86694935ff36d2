/*
 * Reports the OS version string taken from BuildInfo as one collected item under CollectorId.OS,
 * switched by enableOSVersionFeature and named "os".
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

internal class OSCollector (
        private val buildInfo: BuildInfo
) : SingleItemCollector<OSModel>() {

    override val collectorID: CollectorId get() {
      return CollectorId.OS
    }

    override val configKey: CollectorConfigKey get() {
      return CollectorConfigKey.enableOSVersionFeature
    }

    override val friendlyName: String get() {
      return "os"
    }

    /**
     * The version is read from BuildInfo on each collection run, not at construction.
     */
    override fun runCollection(): OSModel {
      return OSModel(buildInfo.version)
    }
}
