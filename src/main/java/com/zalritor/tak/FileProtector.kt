package com.zalritor.tak

import android.content.Context

/**
 * The context is stored but not read by any method here.
 */
class FileProtector internal constructor(private val context: Context,
                                         private val nativeProxy: NativeProxy) {
    /**
     * Succeeds on both SUCCESS and INSTANCE_LOCKED, so data still decrypts while the instance is
     * locked; every other code throws.
     */
    fun decrypt(encryptedData: ByteArray): ByteArray {
        val nativeResponse = nativeProxy.decrypt(encryptedData)

        if (nativeResponse.returnCode != TakReturnCode.SUCCESS.value &&
                nativeResponse.returnCode != TakReturnCode.INSTANCE_LOCKED.value) {
            // Throw for every error except from the instance locked, where we still want to decrypt the data
            throw TakException(TakReturnCode.fromInt(nativeResponse.returnCode))
        }

        // The cast throws if the native layer left data null or set something other than a
        // ByteArray.
        return nativeResponse.data as ByteArray
    }

    /**
     * This overload takes a file name rather than the encrypted bytes, and accepts the same return
     * codes as the byte array overload.
     */
    fun decrypt(fileName: String): ByteArray {
        val nativeResponse = nativeProxy.decrypt(fileName)

        if (nativeResponse.returnCode != TakReturnCode.SUCCESS.value &&
                nativeResponse.returnCode != TakReturnCode.INSTANCE_LOCKED.value) {
            // Throw for every error except from the instance locked, where we still want to decrypt the data
            throw TakException(TakReturnCode.fromInt(nativeResponse.returnCode))
        }

        return nativeResponse.data as ByteArray
    }

    /**
     * Throws a [TakException] if the native layer does not report success.
     */
    fun encrypt(plainData: ByteArray): ByteArray {
        // Unlike decrypt, INSTANCE_LOCKED is not accepted here, so encryption throws while the
        // instance is locked.
        return NativeResponseMapper.map { nativeProxy.encrypt(plainData) }
    }
}
