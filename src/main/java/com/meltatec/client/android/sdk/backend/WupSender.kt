package com.meltatec.client.android.sdk.backend

import app.json.JsonHelper
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory
import com.meltatec.client.android.sdk.backend.communication.messaging.DataSerializer
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends one wup message: the session's identifiers plus the collected data, serialized by group,
 * as a JSON POST to the wup URL.
 */
internal class WupSender(
    private val wupUrl: String,
    private val httpClientFactory: ExternalHttpClientFactory?,
    private val jsonHelper: JsonHelper = JsonHelper()
) {
    private val serializer = DataSerializer(jsonHelper)

    fun buildMessage(header: Map<String, Any?>, data: Collection<DataItem>): JSONObject {
        val message = jsonHelper.newJsonObject()
        for ((key, value) in header) message.put(key, value ?: JSONObject.NULL)
        message.put("data", serializer.serialize(data))
        return message
    }

    /** Returns the HTTP status, or -1 when the server could not be reached. */
    fun send(message: JSONObject): Int {
        val url = URL(wupUrl)
        val connection = httpClientFactory?.open(url) ?: (url.openConnection() as HttpURLConnection)
        return try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(message.toString().toByteArray(Charsets.UTF_8)) }
            connection.responseCode
        } catch (e: Exception) {
            CollectionLogger.get().error("Sending the wup message failed", e)
            -1
        } finally {
            connection.disconnect()
        }
    }
}
