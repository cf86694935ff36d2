/*
 * Holds one application foreground/background event and turns it into a positional JSON array for
 * the backend.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class ApplicationEventModel constructor(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val applicationLocation: ApplicationLocation
) : BackendModel() {
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            // The enum ordinal is sent, so reordering ApplicationLocation constants changes the
            // encoded value.
            put(applicationLocation.ordinal)
        }
    }
}
