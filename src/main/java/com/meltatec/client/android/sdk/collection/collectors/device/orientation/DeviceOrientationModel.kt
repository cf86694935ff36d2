/*
 * Serializes one orientation event as a flat positional JSONArray.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.orientation

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class DeviceOrientationModel(
        val contextID: Int,
        val eventID: Long,
        val timestamp: Long,
        val orientation: Int
) : BackendModel()
{
    /**
     * Order is the format: indexes 0 to 3 hold the context ID, event ID, timestamp and
     * orientation.
     */
    override fun toJSONArray(): JSONArray = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        put(orientation)
    }

}
