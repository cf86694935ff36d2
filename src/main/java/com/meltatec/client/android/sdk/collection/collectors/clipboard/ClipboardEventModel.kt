/*
 * Holds one clipboard event and writes it as a positional JSON array, with the event type sent as
 * its ordinal.
 */
package com.meltatec.client.android.sdk.collection.collectors.clipboard

import com.meltatec.android.commonsdk.backend.BackendModel

import org.json.JSONArray

class ClipboardEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val eventType: ClipEventType,
    val hash: Int,
    val text: String?
) : BackendModel() {
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            // Ordinals follow declaration order: COPY 0, PASTE 1, CUT 2, UNKNOWN 3.
            put(eventType.ordinal)
            put(hash)
            put(clearNull(text))
        }
    }
}
