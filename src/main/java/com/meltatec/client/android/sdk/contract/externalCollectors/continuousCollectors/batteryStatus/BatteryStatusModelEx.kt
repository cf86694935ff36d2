/*
 * Battery reading a subclass returns from BatteryStatusCollectorEx.getCollectedItem, copied field
 * by field into BatteryStatusModel.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.batteryStatus

import com.meltatec.client.android.sdk.collection.collectors.hardware.PowerSource

data class BatteryStatusModelEx constructor(
        val  chargeLevel: Float,
        val isCharging: Boolean,
        val  powerSource: PowerSource
)
