/*
 * Reads the device manufacturer string from the injected BuildInfo wrapper and returns it as a
 * DeviceManufacturerModel. The name, collector ID and config key identify this collector to the
 * SingleItemCollector base.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceManufacturerCollector(private val buildInfo: BuildInfo) : SingleItemCollector<DeviceManufacturerModel>()
{
    override val friendlyName: String get() = "device_manufacturer"
    override val collectorID: CollectorId get() = CollectorId.DeviceManufacturer
    override val configKey: CollectorConfigKey get() = CollectorConfigKey.enableDeviceManufacturerFeature

    /**
     * Reads the value from BuildInfo on every call, so nothing is cached between collections.
     */
    override fun runCollection(): DeviceManufacturerModel
    {
        val manufacturer = buildInfo.manufacturer
        return DeviceManufacturerModel(manufacturer)
    }
}
