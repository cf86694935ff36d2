package com.meltatec.client.android.sdk.collection.collectors.accessibility

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

/** Whether accessibility and touch exploration are on, sent as [contextID, eventID, timestamp, on, touch]. */
class AccessibilityEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val isAccessibility: Boolean,
    val isTouchExploration: Boolean
) : BackendModel() {
    override fun toJSONArray(): JSONArray = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        put(isAccessibility)
        put(isTouchExploration)
    }
}
