package com.zalritor.tak

import java.nio.ByteBuffer
import java.nio.charset.Charset

class SecureStorage internal constructor(private val storageName: String, private val nativeProxy: NativeProxy) {

    private companion object {
        @Deprecated("Do not use.")
        private const val BYTES_SIZE = 8
    }

    /**
     * Creating the storage on construction makes each instance usable at once; an existing storage
     * of the same name is reused, and any other failure escapes the constructor.
     */
    init {
        try {
            create()
        } catch (exception: TakException) {
            if (exception.reason != TakReturnCode.STORAGE_ALREADY_EXISTS) {
                throw exception
            }
        }
    }

    private fun create() {
        // A native return code other than SUCCESS is mapped to a TakReturnCode and thrown, so
        // callers never see the raw integer.
        val returnCode = nativeProxy.storageCreate(storageName)

        if (returnCode != TakReturnCode.SUCCESS.value) {
            val takReturnCode = TakReturnCode.fromInt(returnCode)
            throw TakException(takReturnCode)
        }
    }

    /**
     * Deletes the SecureStorage corresponding to this [SecureStorage] instance.
     */
    fun delete() {
        val returnCode = nativeProxy.storageDelete(storageName)

        if (returnCode != TakReturnCode.SUCCESS.value) {
            val takReturnCode = TakReturnCode.fromInt(returnCode)
            throw TakException(takReturnCode)
        }
    }

    /**
     * Deletes the entry in this [SecureStorage] indicated by the given [key].
     *
     * @param key The name of the entry.
     */
    fun deleteEntry(key: String) {
        val returnCode = nativeProxy.storageDeleteEntry(storageName, key)

        if (returnCode != TakReturnCode.SUCCESS.value) {
            val takReturnCode = TakReturnCode.fromInt(returnCode)
            throw TakException(takReturnCode)
        }
    }

    /**
     * Reads the entry in this [SecureStorage] corresponding to the given [key].
     * If [default] is not null and the call results in a
     * [TakReturnCode.STORAGE_KEY_NOT_FOUND] error, it is returned instead of throwing an
     * exception.
     *
     * @param key The name of the entry to read.
     * @param default The value to return if the entry is not found in the storage.
     *
     * @return the value of the entry.
     *
     * @throws TakException
     */
    fun read(key: String, default: ByteArray? = null): ByteArray {
        try {
            return NativeResponseMapper.map { nativeProxy.storageRead(storageName, key) }
        } catch (exception: TakException) {
            // The default is used only for a missing key; any other error, or a missing key with
            // no default, is rethrown.
            if ((exception.reason != TakReturnCode.STORAGE_KEY_NOT_FOUND) || default == null) {
                throw exception
            }

            return default
        }
    }

    /**
     * Reads the entry in this [SecureStorage] corresponding to the given [key] and interprets it as a [Boolean] value.
     * If [default] is not null and the call results in a
     * [TakReturnCode.STORAGE_KEY_NOT_FOUND] error, it is returned instead of throwing an
     * exception.
     *
     * @param key The name of the entry to read.
     * @param default The value to return if the entry is not found in the storage.
     *
     * @return the [Boolean] value of the entry.
     *
     * @throws TakException
     */
    fun readBool(key: String, default: Boolean? = null): Boolean {
        return try {
            // Only a stored Int of exactly 1 reads as true; 0, 2 or -1 all read as false.
            readInt(key) == 1
        } catch (exception: TakException) {
            // readInt is called without a default, so a missing key arrives here and is answered
            // from this method's own default.
            if ((exception.reason != TakReturnCode.STORAGE_KEY_NOT_FOUND) || default == null) {
                throw exception
            }
            default
        }
    }

    /**
     * Reads the entry in this [SecureStorage] corresponding to the given [key] and interprets it as a [Int] value.
     * If [default] is not null and the call results in a
     * [TakReturnCode.STORAGE_KEY_NOT_FOUND] error, it is returned instead of throwing an
     * exception.
     *
     * @param key The name of the entry to read.
     * @param default The value to return if the entry is not found in the storage.
     *
     * @return the [Int] value of the entry.
     *
     * @throws TakException
     */
    fun readInt(key: String, default: Int? = null): Int {
        return try {
            val bytes = read(key)

            // Ints are stored in an 8-byte buffer, so an entry of any other length, such as a
            // string or raw 4-byte value, is rejected as INVALID_PARAMETER rather than misread.
            if (bytes.size != BYTES_SIZE) {
                throw TakException(TakReturnCode.INVALID_PARAMETER)
            } else {
                // ByteBuffer reads the first four bytes big-endian, matching how the Int write
                // overload puts them; the trailing four bytes are ignored.
                ByteBuffer.wrap(bytes).int
            }

        } catch (exception: TakException) {
            if ((exception.reason != TakReturnCode.STORAGE_KEY_NOT_FOUND) || default == null) {
                throw exception
            }

            default
        }
    }

    /**
     * Writes the provided [value] to this [SecureStorage] with the [key].
     *
     * @param key The name by which the entry will be retrieved.
     * @param value The value of the entry.
     *
     * @throws TakException
     */
    fun write(key: String, value: ByteArray) {
        val returnCode = nativeProxy.storageWrite(storageName, key, value)

        if (returnCode != TakReturnCode.SUCCESS.value) {
            val takReturnCode = TakReturnCode.fromInt(returnCode)
            throw TakException(takReturnCode)
        }
    }

    /**
     * Writes the provided [value] to this [SecureStorage] with the [key].
     *
     * @param key The name by which the entry will be retrieved.
     * @param value The value of the entry.
     *
     * @throws TakException
     */
    fun write(key: String, value: Int) {
        // putInt fills the first four bytes big-endian and leaves the last four zero, so 1 is
        // stored as 00 00 00 01 00 00 00 00.
        val bytes = ByteBuffer.allocate(BYTES_SIZE).putInt(value).array()
        write(key, bytes)
    }

    /**
     * Writes the provided [value] to this [SecureStorage] with the [key]. [charset] is UTF-8 by
     * default but it can be also specified by [charset] parameter.
     *
     * @param key The name by which the entry will be retrieved.
     * @param value The String value of the entry.
     * @param charset The charset used to encode [value].
     *
     * @throws TakException
     */
    fun write(key: String, value: String, charset: Charset = Charsets.UTF_8) {
        val bytes = value.toByteArray(charset)
        write(key, bytes)
    }

    /**
     * Writes the provided [value] to this [SecureStorage] with the [key].
     *
     * @param key The name by which the entry will be retrieved.
     * @param value The [Boolean] value of the entry.
     *
     * @throws TakException
     */
    fun write(key: String, value: Boolean) {
        // Booleans share the 8-byte Int layout, which is why readBool can go through readInt.
        write(key, if (value) 1 else 0)
    }
    /**
     * Reads the entry in this [SecureStorage] corresponding to the given [key]. If [default] is not null
     * and the call results in a [TakReturnCode.STORAGE_KEY_NOT_FOUND] error, it is returned instead of
     * throwing an exception. [charset] is UTF-8 by default but it can be also specified by
     * [charset] parameter.
     *
     * @param key The name of the entry to read.
     * @param default The value to return if the entry is not found in the storage.
     *
     * @return the [String] value of the entry.
     *
     * @throws TakException
     */
    fun readString(key: String, default: String? = null, charset: Charset = Charsets.UTF_8): String {
        // The default is encoded with the same charset used to decode, so a missing key returns
        // the default text unchanged.
        val defaultBytes = default?.toByteArray(charset)
        val bytes = read(key, defaultBytes)

        // Bytes that are not valid in the charset are replaced during decoding rather than raising
        // an error.
        return String(bytes, charset)
    }

}
