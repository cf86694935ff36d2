/*
 * Wraps org.json creation and parsing, and merges one object's values into a copy of another.
 * mergeJsonString parses its source and then follows the mergeJson path.
 */
package app.json

import org.json.JSONArray
import org.json.JSONObject

class JsonHelper {

    fun mergeJsonString(target: JSONObject, source: String): JSONObject {
        return mergeJson(target, parseJson(source))
    }
    fun mergeJson(target: JSONObject, source: JSONObject): JSONObject {
        // Round-tripping through toString makes a copy, so the caller's target object is left
        // unchanged.
        val json1 = JSONObject(target.toString())
        return mergeRecursive(json1, source)
    }

    // Nested objects are flattened: their keys are written into the top-level target
    private fun mergeRecursive(actualJson: JSONObject, newJson: JSONObject): JSONObject {
        // names() is null for an empty object, so an empty source returns the copy as it is.
        val keys = newJson.names() ?: return actualJson

        for (i in 0 until keys.length()) {
            val key = keys.getString(i)
            val value: Any = newJson.get(key)
            if (value is JSONObject) {
                mergeRecursive(actualJson, value)
            } else {
                // Source values overwrite same-named keys. For example, target {"a":1} with source
                // {"b":{"a":2}} yields {"a":2}.
                actualJson.put(key, value)
            }
        }
        return actualJson
    }

    fun newJsonArray(): JSONArray {
        return JSONArray()
    }

    fun newJsonObject(): JSONObject {
        return JSONObject()
    }

    fun parseJson(json: String): JSONObject {
        return JSONObject(json)
    }
}
