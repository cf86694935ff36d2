/*
 * JSON key names shared by request building and field serialization.
 */
package encryption

object RequestKeys {
    const val SERIAL_VERSION_KEY = "serialVersionUID"
    const val ENCRYPT_VALUE_KEY = "encryptValue"
    const val SECURE_KEY = "secure"
}
