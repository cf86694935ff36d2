/*
 * Holds one tap and turns it into a flat JSON array with no keys.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class TapEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val x: Float,
    val y: Float
) : BackendModel() {
    /**
     * Values are identified only by position: context, event, timestamp, x, then y.
     */
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            put(x)
            put(y)
        }
    }
}
