/*
 * Holds one gyroscope reading and turns it into a positional JSON array for the backend.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class GyroscopeEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val x: Double,
    val y: Double,
    val z: Double
) : BackendModel() {

    override fun toJSONArray() = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        // The constant true sits after the timestamp, so x, y and z land at indexes 4 to 6.
        put(true)
        put(x)
        put(y)
        put(z)
    }

}
