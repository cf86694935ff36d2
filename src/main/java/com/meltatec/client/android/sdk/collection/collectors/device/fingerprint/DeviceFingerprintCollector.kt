/*
 * Single-item collector that builds one fingerprint model from the value BuildInfo reports. It is
 * identified by the DeviceFingerprint collector ID and paired with the
 * enableDeviceFingerprintFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

internal class DeviceFingerprintCollector(private val buildInfo: BuildInfo) :

    SingleItemCollector<DeviceFingerprintModel>() {

    override val collectorID: CollectorId
        get() = CollectorId.DeviceFingerprint

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.enableDeviceFingerprintFeature

    override val friendlyName: String
        get() = "device_fingerprint"

    /**
     * Queries BuildInfo on every call, because nothing here caches the value, so each run yields a
     * fresh model.
     */
    override fun runCollection(): DeviceFingerprintModel {
        return DeviceFingerprintModel(buildInfo.getFingerprint())
    }

}
