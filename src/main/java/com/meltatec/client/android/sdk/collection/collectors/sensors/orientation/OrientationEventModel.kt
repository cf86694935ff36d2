/*
 * Holds one orientation reading and flattens it into a positional JSON array for the backend.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class OrientationEventModel(val contextID: Int, val eventID: Long, val timestamp: Long,
                            val alpha: Double, val beta: Double, val gamma: Double) : BackendModel() {

    override fun toJSONArray(): JSONArray {
        val orientationArray = JSONArray()
        orientationArray.put(contextID)
        orientationArray.put(eventID)
        orientationArray.put(timestamp)
        orientationArray.put(true) // constant flag, always true
        // The flag takes index 3, after contextID, eventID and timestamp at 0 to 2, so alpha, beta
        // and gamma land at indexes 4, 5 and 6.
        orientationArray.put(alpha)
        orientationArray.put(beta)
        orientationArray.put(gamma)
        return orientationArray
    }
}
