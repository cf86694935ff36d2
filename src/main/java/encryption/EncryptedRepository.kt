/*
 * Base class that AES-encrypts outgoing data and decrypts responses, always using the security
 * provider's secret key. encode flattens an object to JSON by reflection before encrypting it.
 * decode decrypts the text and lets Gson rebuild an object of the given class.
 */
package encryption

import app.crypto2.AesCrypto
import com.google.gson.Gson
import encryption.RequestKeys.SERIAL_VERSION_KEY
import org.json.JSONObject
import security.SecurityProvider

abstract class EncryptedRepository(
    private val aesUtil: AesCrypto,

    private val securityProvider: SecurityProvider
) {
    private val gson: Gson = Gson()

    fun encryptText(textToEncode: String): String {
        return aesUtil.encrypt(textToEncode, securityProvider.secretKey)
    }

    fun <T: Any> encode(paramsToEncode: T): String {
        return aesUtil.encrypt(serializeParams(paramsToEncode), securityProvider.secretKey)
    }

    fun <T: Any> decode(encryptData: String, classType: Class<*>): T {
        val decryptedJson = aesUtil.decrypt(encryptData, securityProvider.secretKey)
        return gson.fromJson(decryptedJson, classType) as T
    }

    // Builds a JSON object from the declared fields of the given object
    private fun <T : Any> serializeParams(paramsToEncode: T): String {
        val paramsJson = JSONObject()
        val serializableClass = paramsToEncode.javaClass

        val fields = serializableClass.declaredFields

        for (field in fields) {
            field.isAccessible = true

            val fieldName = field.name
            val fieldValue = field[paramsToEncode]

            // Values are stored as their toString text. A null value leaves its key out, because
            // org.json removes a key that is put with null. For example, name="a" and age=5 give
            // {"name":"a","age":"5"}.
            paramsJson.put(fieldName, fieldValue?.toString())
        }

        // A static serialVersionUID also appears among the declared fields, so it is dropped.
        if (paramsJson.has(SERIAL_VERSION_KEY))
            paramsJson.remove(SERIAL_VERSION_KEY)

        return paramsJson.toString()
    }
}
