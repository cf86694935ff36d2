package com.meltatec.client.android.sdk.core.exceptions

/** An operation asked for in a state that does not allow it (e.g. starting a started collector). */
class InvalidOperationException(message: String) : RuntimeException(message)
