/*
 * Single-item collector that builds one hardware model from the value BuildInfo reports. It is
 * identified by the DeviceHardware collector ID and paired with the enableDeviceHardwareFeature
 * config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

internal class DeviceHardwareCollector(private val buildInfo: BuildInfo) : SingleItemCollector<DeviceHardwareModel>() {

    override val collectorID: CollectorId
        get() = CollectorId.DeviceHardware

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.enableDeviceHardwareFeature

    override val friendlyName: String
        get() = "device_hardware"

    /**
     * Queries BuildInfo on every call, because nothing here caches the value, so each run yields a
     * fresh model.
     */
    override fun runCollection(): DeviceHardwareModel {
        return DeviceHardwareModel(buildInfo.getHardware())
    }

}
