/*
 * Reads the processor core count from HardwareService and wraps it in a DeviceCoresModel. It also
 * supplies the collector ID, display name and config key that the SingleItemCollector base asks
 * for.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.core.device.HardwareService

class DeviceCoresCollector(
    private val hardwareService: HardwareService
) : SingleItemCollector<DeviceCoresModel>() {

    override val collectorID: CollectorId get() = CollectorId.DeviceCores

    override val friendlyName: String get() = "cores"

    override val configKey: CollectorConfigKey get() = CollectorConfigKey.enableCoresFeature

    /**
     * Each run queries the service again; no count is cached here.
     */
    override fun runCollection(): DeviceCoresModel = DeviceCoresModel(hardwareService.numberOfCores())
}
