package com.zalritor.tak.tls

/**
 * A TLS connection opened through the library.
 */
interface TakTlsConnection {
    fun close()
    fun read(length: Int): ByteArray
    fun write(buffer: ByteArray)
    val cipherSuite: String
    val peerCertificate: String
    val protocol: String
    val supportedCipherSuites: Array<String>
    val supportedProtocols: Array<String>
    val isClosed: Boolean
}
