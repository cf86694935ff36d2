/*
 * Reads the device model string from the injected BuildInfo wrapper and returns it as a
 * DeviceModelModel. It mirrors the manufacturer collector, with its own name, collector ID and
 * config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceModelCollector(private val buildInfo: BuildInfo) : SingleItemCollector<DeviceModelModel>()
{
    override val friendlyName: String get() = "device_model"
    override val collectorID: CollectorId get() = CollectorId.DeviceModel
    override val configKey: CollectorConfigKey get() = CollectorConfigKey.enableDeviceModelFeature

    /**
     * Takes the value from BuildInfo on each call rather than caching it.
     */
    override fun runCollection(): DeviceModelModel
    {
        val model = buildInfo.model

        return DeviceModelModel(model)
    }
}
