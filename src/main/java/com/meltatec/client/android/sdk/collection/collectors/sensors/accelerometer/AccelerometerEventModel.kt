/*
 * Carries one accelerometer sample and serializes it as a keyless JSON array in the fixed order
 * contextID, eventID, timestamp, x, y, z. The meaning of each value therefore rests on its
 * position alone.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class AccelerometerEventModel(
        val contextID: Int,
        val eventID: Long,
        val timestamp: Long,
        val x: Double,
        val y: Double,
        val z: Double
) : StaticCollectionItem() {
    public override fun toJSONArray(): JSONArray {
        val array = JSONArray()
        array.put(contextID)
        array.put(eventID)
        array.put(timestamp)
        array.put(x)
        array.put(y)
        array.put(z)
        return array
    }
}
