/*
 * Holds one context-change record and writes it as a positional JSON array of six elements:
 * context ID, class name, title and timestamp, followed by a fixed empty string and -1.
 */
package com.meltatec.client.android.sdk.collection.collectors.context

import com.meltatec.android.commonsdk.backend.BackendModel

import org.json.JSONArray

internal class ContextChangeModel(
        val contextID: Int,
        val className: String?,
        val title: String?,
        val timestamp: Long
) : BackendModel() {

    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(className)
            put(title)
            put(timestamp)
            // fixed trailing values
            put("")
            put(-1)
        }
    }
}
