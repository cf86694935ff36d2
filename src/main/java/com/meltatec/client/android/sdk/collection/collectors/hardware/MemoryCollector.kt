/*
 * Reads total RAM from the hardware service, rounds it up to a power of two, scales it by 1024²
 * and wraps the result in a device memory model.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.core.device.HardwareService

internal class MemoryCollector(private val hardwareService: HardwareService)
    : SingleItemCollector<DeviceMemoryModel>() {

    override val collectorID get() = CollectorId.DeviceMemory

    override val configKey get() = CollectorConfigKey.enableMemoryFeature

    override val friendlyName get() = "device_memory"

    override fun runCollection(): DeviceMemoryModel {
        val ram = hardwareService.getRAM()

        // RAM size is rounded up to the next power of 2, then divided by 1024^2
        val roundedRam = if (ram >= 0) {
            // For example, ram = 3,000,000,000 gives log2 ≈ 31.48 and a ceiling of 32, so 2^32 /
            // 1,048,576 = 4096.0. A ram of 0 gives a log of -Infinity, so pow yields 0.0.
            val p = Math.ceil(Math.log(ram.toDouble()) / Math.log(2.0))
            Math.pow(2.0, p) / Math.pow(1024.0, 2.0)
        } else {
            // A negative reading reports 0.0, the same as a zero reading.
            0.0
        }

        return DeviceMemoryModel(roundedRam)
    }
}
