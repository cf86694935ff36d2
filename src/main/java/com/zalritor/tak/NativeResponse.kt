package com.zalritor.tak

/**
 * The object used by the native layer to return a return-code and an object, in addition to the tak specific return
 * codes of type [TakReturnCode].
 *
 * In some cases the object is not needed and therefore might not be set.
 */
data class NativeResponse(val returnCode: Int, val data: Any?)
