/*
 * Holds one proximity reading with its identifiers and serializes it as a positional JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity

import com.meltatec.android.commonsdk.backend.BackendModel

import org.json.JSONArray

/**
 * A class holding the data relevant to one Proximity event
 */
internal class ProximityEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val proximity: Double
) : BackendModel() {

    /**
     * Order is context ID, event ID, timestamp, proximity; readers rely on these indices.
     */
    override fun toJSONArray(): JSONArray {
        val json = JSONArray()
        json.put(contextID)
        json.put(eventID)
        json.put(timestamp)
        json.put(proximity)

        return json
    }

}
