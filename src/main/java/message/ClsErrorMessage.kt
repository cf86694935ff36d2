/*
 * Error message with numeric code, optional cause and optional text.
 */
package message

data class ClsErrorMessage(val errorCode: Int, val innerException: Throwable?, val text: String?)
