/*
 * Collects the device product value from the injected BuildInfo and returns it as a single
 * DeviceProductModel, tagged with the DeviceProduct collector id and its enable-feature config
 * key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceProductCollector(
    private val buildInfo: BuildInfo
):
    SingleItemCollector<DeviceProductModel>() {

    override val collectorID get() = CollectorId.DeviceProduct
    override val configKey get() = CollectorConfigKey.enableDeviceProductFeature
    override val friendlyName get() = "device_product"

    override fun runCollection(): DeviceProductModel {
        // The value is read from buildInfo on every run, so nothing is cached here.
        return DeviceProductModel(buildInfo.product)
    }
}
