package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

/** A battery reading, sent as [contextID, eventID, timestamp, level, charging, power source]. */
class BatteryStatusModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val chargeLevel: Float,
    val isCharging: Boolean,
    val powerSource: PowerSource
) : BackendModel() {
    override fun toJSONArray(): JSONArray = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        put(chargeLevel.toDouble())
        put(isCharging)
        put(powerSource.ordinal)
    }
}
