/*
 * Immutable long-press record serialized as a positional JSON array, so readers depend on the
 * field order.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class LongPressEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val x: Float,
    val y: Float
) : BackendModel() {

    override fun toJSONArray(): JSONArray {
        val ret = JSONArray()
        ret.put(contextID)
        ret.put(eventID)
        ret.put(timestamp)
        ret.put(x.toDouble())
        ret.put(y.toDouble())
        return ret
    }
}
