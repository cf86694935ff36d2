/*
 * Compresses a JSON array of log entries into a string and wraps it in a non-mandatory LogMessage
 * tied to the given listener. Compression failures propagate as IOException or JSONException.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException

internal class LogMessageBuilder(
    private val compressor: Compressor
) {
    @Throws(IOException::class, JSONException::class)
    fun build(resultHandler: ITransmissionResultListener, logData: JSONArray): LogMessage {
        val data = compressor.compressToString(logData)

        return LogMessage(data, resultHandler)
    }
}
