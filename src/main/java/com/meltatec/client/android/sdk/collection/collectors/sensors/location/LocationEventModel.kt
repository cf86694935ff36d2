/*
 * Holds one location reading and turns it into a keyless JSON array, where each value is
 * identified only by its position in the order toJSONArray adds it.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.location

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class LocationEventModel(val contextID: Int, val eventID: Long, val timestamp: Long, val longitude: Double,
                         val latitude: Double, val accuracy: Double, val speed: Float, val provider: String?) : BackendModel() {
    override fun toJSONArray(): JSONArray {
        val array = JSONArray()
        array.put(contextID)
        array.put(eventID)
        array.put(timestamp)
        array.put(longitude)
        array.put(latitude)
        array.put(accuracy)
        array.put(speed)
        // The provider is nullable, so it goes through clearNull before being added as the last
        // element.
        array.put(clearNull(provider))

        return array
    }
}
