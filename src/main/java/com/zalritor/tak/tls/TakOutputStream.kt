/*
 * Exposes a TakTlsConnection as an OutputStream, where the single-byte and whole-array writes
 * funnel into the ranged write. That write sends a copy of exactly the requested slice and wraps
 * any connection failure in an IOException.
 */
package com.zalritor.tak.tls

import java.io.IOException
import java.io.OutputStream

class TakOutputStream(private val takTlsConnection: TakTlsConnection) : OutputStream() {

    @Throws(IOException::class)
    override fun write(b: Int) {
        write(byteArrayOf(b.toByte()))
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        write(buffer, 0, buffer.size)
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {

        if (offset < 0 || length < 0 || length > buffer.size - offset) {
            throw IndexOutOfBoundsException()
        }

        if (length == 0) {
            return
        }


        try {
            // copyOfRange takes an end index, so offset 2 with length 3 sends buffer bytes 2, 3
            // and 4.
            takTlsConnection.write(buffer.copyOfRange(offset,length + offset))
        }catch (ex : Exception){
            throw IOException("Could not write to T.A.K TLS connection", ex)
        }
    }
}
