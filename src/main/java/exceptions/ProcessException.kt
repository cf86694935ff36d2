/*
 * Exception carrying a message and an optional cause, which defaults to null.
 */
package exceptions

class ProcessException(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
