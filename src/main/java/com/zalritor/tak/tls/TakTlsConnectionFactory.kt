package com.zalritor.tak.tls

/**
 * Opens TLS connections through the library.
 */
interface TakTlsConnectionFactory {
    fun connect(host: String, port: Int, timeOut: Int): TakTlsConnection
    fun getSupportedCipherSuites(): Array<String>
}
