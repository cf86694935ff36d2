/*
 * Wraps an already encrypted value and its secure JSON object into two JSON strings, which
 * toRequestList returns as the encrypted body first and then a transaction context.
 */
package encryption

import encryption.RequestKeys.ENCRYPT_VALUE_KEY
import encryption.RequestKeys.SECURE_KEY
import org.json.JSONObject
import request.BaseRequest

class EncryptedRequest(
    val encryptValue: String,
    val secure: JSONObject
) : BaseRequest() {

    override fun toRequestList(): List<String> {
        val finalBody = buildEncryptedJson()
        val transactionContext = createTransactionContext()

        return arrayListOf(
            finalBody,
            transactionContext
        )
    }

    private fun buildEncryptedJson(): String {
        val finalJson = JSONObject()
        finalJson.put(ENCRYPT_VALUE_KEY, encryptValue)
        finalJson.put(SECURE_KEY, secure)

        return finalJson.toString()
    }

    private fun createTransactionContext(): String {
        val contextJson = JSONObject()
        // These fields hold the literal text "null" and empty objects, not JSON null values.
        contextJson.put("deviceUniqueId", "null")
        contextJson.put("deviceIP", "null")
        contextJson.put("geoPosition", JSONObject())
        contextJson.put("deviceInfo", JSONObject())

        return contextJson.toString()
    }
}
