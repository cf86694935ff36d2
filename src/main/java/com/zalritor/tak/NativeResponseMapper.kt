package com.zalritor.tak

/**
 * Returns the data of a native response, throwing a [TakException] for any return code other than success.
 */
@Suppress("UNCHECKED_CAST")
internal class NativeResponseMapper {
    companion object {
        /**
         * T is erased, so a wrong type argument does not fail here but where the caller uses the
         * result.
         */
        internal fun <T>map(f:() -> NativeResponse):T {
            val response = f.invoke()
            if (response.returnCode != TakReturnCode.SUCCESS.value) {
                // Every code other than SUCCESS throws, including INSTANCE_LOCKED.
                throw TakException(TakReturnCode.fromInt(response.returnCode))
            }
            // This may return null when the native layer set no data.
            return response.data as T
        }
    }
}
