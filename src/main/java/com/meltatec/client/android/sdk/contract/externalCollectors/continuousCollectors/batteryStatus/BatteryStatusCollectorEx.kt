/*
 * Builds BatteryStatusModel records on demand from readings that an outside subclass supplies. The
 * inherited runCollection calls collectItem, which asks getCollectedItem for a
 * BatteryStatusModelEx. It copies the charge level, charging flag and power source, and adds the
 * cached context id, the current event id and the wall-clock time.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.batteryStatus

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.collectors.hardware.BatteryStatusModel
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx

abstract class BatteryStatusCollectorEx : OnDemandCollectorEx<BatteryStatusModelEx, BatteryStatusModel>() {
    override val collectorID: CollectorId
        get() = CollectorId.BatteryStatus

    override val friendlyName: String
        get() = "battery_status"

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.isBatteryStatusEvents

    override fun collectItem(): BatteryStatusModel? {
        val collectedItem = this.getCollectedItem()
        // A null reading makes collectItem, and so runCollection, return null, and no event id is
        // read.
        return if (collectedItem != null) {
            val currentEventId: Long = currentEventId
            BatteryStatusModel(
                    contextIDCache.get(),
                    currentEventId,
                    System.currentTimeMillis(),
                    collectedItem.chargeLevel,
                    collectedItem.isCharging,
                    collectedItem.powerSource)
        } else
            null
    }

    abstract fun getCollectedItem(): BatteryStatusModelEx?
}
