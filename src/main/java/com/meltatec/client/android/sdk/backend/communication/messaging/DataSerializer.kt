package com.meltatec.client.android.sdk.backend.communication.messaging

import app.json.JsonHelper
import com.meltatec.client.android.sdk.backend.DataItem
import org.json.JSONException
import org.json.JSONObject

/**
 * Collects the JSON arrays of all data items into one JSON object, keyed by each item's group
 */
internal class DataSerializer(
    private val jsonFactory: JsonHelper
) {
    /**
     * Items sharing a group merge into one array; the empty array is put first so a group whose
     * items carry no models still appears, as [].
     */
    @Throws(JSONException::class)
    fun serialize(data: Collection<DataItem>): JSONObject {
        val json = jsonFactory.newJsonObject()
        for (item in data) {
            val group = item.group
            if (!json.has(group)) {
                json.put(group, jsonFactory.newJsonArray())
            }

            for (model in item.data) {
                // accumulate appends to the existing array, so each model's array becomes one
                // element of the group's array.
                json.accumulate(group, model.toJSONArray())
            }
        }

        return json
    }
}
