package com.meltatec.client.android.sdk.backend.communication.messaging

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.DeflaterOutputStream
import org.json.JSONArray
import org.json.JSONException

/** Packs data as MessagePack, deflates it and gives it as Base64 text to send. */
internal class Compressor(private val jsonToMsgPack: JsonToMsgPack) {
    @Throws(IOException::class, JSONException::class)
    fun compressToString(data: JSONArray): String {
        val out = ByteArrayOutputStream()
        DeflaterOutputStream(out).use { it.write(jsonToMsgPack.convert(data)) }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
