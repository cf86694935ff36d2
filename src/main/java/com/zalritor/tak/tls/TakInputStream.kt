/*
 * Exposes a TakTlsConnection as an InputStream, where the single-byte and whole-array reads both
 * funnel into the ranged read. That read asks the connection for at most maxLength bytes, copies
 * them into the caller's buffer at offset and reports an empty result as end of stream (-1). Any
 * failure from the connection becomes an IOException.
 */
package com.zalritor.tak.tls

import java.io.IOException
import java.io.InputStream

/**
 * Inputstream implementation that wraps a TakTlsConnection.
 */
class TakInputStream(private val takTlsConnection: TakTlsConnection) : InputStream() {

    @Throws(IOException::class)
    override fun read(): Int {
        val buffer = ByteArray(1)
        return if (read(buffer, 0, 1) == 1) {
            // Masking with 0xff turns a signed byte such as -1 into 255, so a data byte is never
            // mistaken for the -1 end-of-stream value.
            buffer[0].toInt() and 0xff
        } else {
            -1
        }
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray): Int {
        return read(buffer, 0, buffer.size)
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, maxLength: Int): Int {
        if (offset < 0 || maxLength < 0 || maxLength > buffer.size - offset) {
            throw IndexOutOfBoundsException()
        }

        // A zero-length request returns 0 without calling the connection.
        if (maxLength == 0) {
            return 0
        }

        val readArray : ByteArray

        try {
            readArray = takTlsConnection.read(maxLength)
        }catch (ex : Exception){
            throw IOException("Could not read from T.A.K TLS connection", ex)
        }

        if(readArray.isEmpty()){
            return -1
        }

        var length = maxLength

        // fewer bytes were read than requested
        if(length > readArray.size){
            length = readArray.size
        }

        System.arraycopy(readArray, 0, buffer, offset, length)

        return length
    }
}
