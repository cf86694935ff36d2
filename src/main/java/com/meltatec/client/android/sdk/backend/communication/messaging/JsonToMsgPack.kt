/*
 * Converts org.json trees into MessagePack bytes. Each convert call creates a fresh buffer packer,
 * walks the tree, closes the packer and returns its bytes. packJArray and packJObject recurse into
 * each other for nested containers and hand leaf values to packPrimitive. A value of any type
 * other than String, Int, Long, Double, Boolean or JSON null throws IOException, which aborts the
 * whole conversion.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging

import com.meltatec.client.android.sdk.wrappers.MessagePackFactory
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.msgpack.core.MessageBufferPacker

internal class JsonToMsgPack(
    private val messagePackFactory: MessagePackFactory
) {
    @Throws(IOException::class, JSONException::class)
    fun convert(data: JSONArray): ByteArray {
        val packer = messagePackFactory.newDefaultBufferPacker()
        packJArray(packer, data)
        packer.close()
        return packer.toByteArray()
    }

    @Throws(IOException::class, JSONException::class)
    fun convert(data: JSONObject): ByteArray {
        val packer = messagePackFactory.newDefaultBufferPacker()
        packJObject(packer, data)
        packer.close()
        return packer.toByteArray()
    }

    @Throws(IOException::class, JSONException::class)
    fun packJArray(packer: MessageBufferPacker, data: JSONArray) {
        packer.packArrayHeader(data.length())
        for (i in 0 until data.length()) {
            val element = data.opt(i)
            when (element) {
                is JSONObject -> packJObject(packer, element)
                is JSONArray -> packJArray(packer, element)
                // opt returns null for an absent slot; JSONObject.NULL is not null here and
                // reaches packPrimitive, which packs it as nil.
                null -> packer.packNil()
                else -> packPrimitive(packer, element)
            }
        }
    }

    @Throws(IOException::class, JSONException::class)
    fun packJObject(packer: MessageBufferPacker, data: JSONObject) {
        // The header count comes from length() and must equal the number of pairs written after
        // it. For example, an object with 3 keys writes header 3, then 3 string keys, each
        // followed by its value.
        packer.packMapHeader(data.length())
        val keys = data.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            packer.packString(key)

            val value = data.get(key)
            when (value) {
                is JSONArray -> packJArray(packer, value)
                is JSONObject -> packJObject(packer, value)
                else -> packPrimitive(packer, value)
            }
        }
    }

    @Throws(IOException::class)
    fun packPrimitive(packer: MessageBufferPacker, value: Any) {
        // Integer values are packed by their boxed type, so an Integer is packed as int and a Long
        // as long. Other numeric types, such as Float or BigDecimal, reach the else branch and
        // throw.
        when (value) {
            is String -> packer.packString(value)
            is Int -> packer.packInt(value)
            is Boolean -> packer.packBoolean(value)
            is Double -> packer.packDouble(value)
            is Long -> packer.packLong(value)
            JSONObject.NULL -> packer.packNil()
            else -> throw IOException("Invalid packing value of type ${value.javaClass.name}")
        }
    }
}
