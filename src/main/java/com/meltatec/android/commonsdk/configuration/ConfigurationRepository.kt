package com.meltatec.android.commonsdk.configuration

import app.json.JsonHelper
import org.json.JSONObject

/**
 * The SDK's settings: the configuration the server sends is merged in ([update]); a key never set
 * reads as false / 0.
 */
class ConfigurationRepository(private val jsonHelper: JsonHelper) {
    @Volatile
    private var configuration: JSONObject = jsonHelper.newJsonObject()

    @Synchronized
    fun update(json: String) {
        configuration = jsonHelper.mergeJsonString(configuration, json)
    }

    fun getBoolean(key: String): Boolean = configuration.optBoolean(key, false)
    fun getInt(key: String): Int = configuration.optInt(key, 0)
    fun getLong(key: String): Long = configuration.optLong(key, 0L)
    fun getDouble(key: String): Double = configuration.optDouble(key, 0.0)
    fun getString(key: String): String? = if (configuration.has(key)) configuration.optString(key) else null
}
