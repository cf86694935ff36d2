/*
 * Holds one pinch gesture and turns it into a flat JSON array with no keys, for sending through
 * the BackendModel base.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class PinchEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val focusX: Float,
    val focusY: Float,
    val scaleFactor: Float
) : BackendModel() {
    /**
     * Values are identified only by position: context, event, timestamp, focus X, focus Y, then
     * scale factor.
     */
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            put(focusX)
            put(focusY)
            put(scaleFactor)
        }
    }
}
