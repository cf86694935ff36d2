package com.meltatec.client.android.sdk.core.exceptions

/** A collection step that could not be done. */
class OperationFailedException(message: String, cause: Throwable? = null) : Exception(message, cause)
