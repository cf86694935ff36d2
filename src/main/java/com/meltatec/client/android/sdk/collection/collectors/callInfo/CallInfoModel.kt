/*
 * Holds one call-state event and writes it as a positional JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import com.meltatec.android.commonsdk.backend.BackendModel

import org.json.JSONArray

class CallInfoModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val state: CallState
) : BackendModel() {
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            // Sent as an ordinal, so reordering the CallState constants changes the encoded value.
            put(state.ordinal)
        }
    }
}
