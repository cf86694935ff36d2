/*
 * Builds TakTlsConnection objects by wrapping the TlsConnection that tak.openTlsConnection
 * returns, and passes through the cipher suites TAK lists.
 */
package com.zalritor.tak.tls

import com.zalritor.tak.TAK

class DefaultTakTlsConnectionFactory(private val tak: TAK) : TakTlsConnectionFactory {

    override fun connect(host: String, port: Int, timeOut : Int): TakTlsConnection {
        return DefaultTakTlsConnection(tak.openTlsConnection(host, port, timeOut))
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return tak.getSupportedTlsCipherSuites()
    }
}
