package com.meltatec.android.commonsdk.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * One collected item as the backend takes it: each model writes itself as a JSON array.
 */
abstract class BackendModel {
    abstract fun toJSONArray(): JSONArray

    /** A missing value is written as JSON null. */
    protected fun clearNull(value: Any?): Any = value ?: JSONObject.NULL

    @JvmName("clearNullOf")
    protected fun Any?.clearNull(): Any = this ?: JSONObject.NULL
}
