package com.meltatec.client.android.sdk.collection

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

/**
 * A value collected once per session, sent as the pair [key, value].
 */
abstract class StaticCollectionItem : BackendModel() {
    protected fun buildStatic(key: String, value: Any?): JSONArray =
        JSONArray().put(key).put(value ?: JSONArray())
}
