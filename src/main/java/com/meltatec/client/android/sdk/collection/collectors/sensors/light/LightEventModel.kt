/*
 * Holds one light-sensor reading and turns it into a positional JSON array for the backend.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.light

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class LightEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val luminance: Double
) : BackendModel() {

    /**
     * The order is contextID, eventID, timestamp, luminance, with no constant flag as the
     * gyroscope array has.
     */
    override fun toJSONArray() = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        put(luminance)
    }

}
