/*
 * Adapts a TlsConnection to the TakTlsConnection interface by forwarding each call and property
 * read to it unchanged. Cipher suite, protocol and closed state are fetched from the native
 * connection on every read, and cipher suite names arrive with '-' already replaced by '_'.
 */
package com.zalritor.tak.tls

import com.zalritor.tak.TakException
import com.zalritor.tak.TlsConnection

class DefaultTakTlsConnection(private val connection : TlsConnection) : TakTlsConnection {
    @Throws(TakException::class)
    override fun close() {
        connection.close()
    }

    @Throws(TakException::class)
    override fun read(length: Int): ByteArray {
        return connection.read(length)
    }

    @Throws(TakException::class)
    override fun write(buffer: ByteArray) {
        connection.write(buffer)
    }

    override val cipherSuite: String
        get() = connection.getCipherSuite()

    /**
     * The !! throws a NullPointerException when the native connect returned no peer certificate.
     */
    override val peerCertificate: String
        get() = connection.peerCert!!

    override val protocol: String
        get() = connection.protocol

    override val supportedCipherSuites: Array<String>
        get() = connection.getSupportedCipherSuites()

    override val supportedProtocols: Array<String>
        get() = connection.getSupportedProtocols()

    override val isClosed: Boolean
        @Throws(TakException::class)
        get() = connection.isClosed
}
