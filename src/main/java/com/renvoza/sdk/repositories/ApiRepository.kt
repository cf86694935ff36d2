package com.renvoza.sdk.repositories

import app.reader.model.OperationType
import app.reader.model.RawResponse
import app.reader.model.ReaderError
import app.reader.model.ReaderMessage
import com.renvoza.sdk.model.ClsReaderMessage
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Talks to the reader server at `apiBaseUrl/<task>`: the operation, the transaction id and the
 * parameters go as query values. An answer with an "apdu" is the next reader message; any other
 * JSON is the final response; an HTTP error or a failed call is a [ReaderError].
 */
class ApiRepository(private val apiBaseUrl: String, private val headers: Map<String, String>) {

    fun get(
        operation: OperationType, task: String, serialId: String, params: Map<String, String>,
        callback: (ReaderMessage?, ClsReaderMessage?, RawResponse?, ReaderError?) -> Unit
    ) = call("GET", operation, task, serialId, params, callback)

    fun post(
        operation: OperationType, task: String, serialId: String, params: Map<String, String>,
        callback: (ReaderMessage?, ClsReaderMessage?, RawResponse?, ReaderError?) -> Unit
    ) = call("POST", operation, task, serialId, params, callback)

    private fun call(
        method: String, operation: OperationType, task: String, serialId: String,
        params: Map<String, String>,
        callback: (ReaderMessage?, ClsReaderMessage?, RawResponse?, ReaderError?) -> Unit
    ) {
        val query = (mapOf("operation" to operation.name, "serialId" to serialId) + params)
            .entries.joinToString("&") { encode(it.key) + "=" + encode(it.value) }
        try {
            val connection = if (method == "GET") {
                URL("$apiBaseUrl/$task?$query").openConnection() as HttpURLConnection
            } else {
                URL("$apiBaseUrl/$task").openConnection() as HttpURLConnection
            }
            connection.requestMethod = method
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (method == "POST") {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(query.toByteArray()) }
            }
            val status = connection.responseCode
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            connection.disconnect()
            if (status >= 400) {
                callback(null, null, null, ReaderError(status, null, body))
                return
            }
            val json = JSONObject(body)
            if (json.has("apdu")) {
                val message = ClsReaderMessage(json.optInt("id"), json.getString("apdu"))
                callback(ReaderMessage(message.id, message.apdu), message, null, null)
            } else {
                callback(null, null, RawResponse(body), null)
            }
        } catch (e: IOException) {
            callback(null, null, null, ReaderError(-101, e, "Server Error"))
        } catch (e: org.json.JSONException) {
            callback(null, null, null, ReaderError(-102, e, "Server Error"))
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
