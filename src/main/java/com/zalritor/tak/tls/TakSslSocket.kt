package com.zalritor.tak.tls

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.HandshakeCompletedListener
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket

/**
 * An SSLSocket over a TLS connection that the library has opened ([TakTlsConnection]): it reads and
 * writes through [TakInputStream] and [TakOutputStream], and its session is a [TakSslSession] that
 * reads the cipher suite, peer certificate, host, port and protocol from here. The library makes the
 * handshake when it connects, so the socket's own TLS settings change nothing. Written from
 * TakSslSession's calls.
 */
class TakSslSocket(
    private val connection: TakTlsConnection,
    private val host: String,
    private val peerPort: Int
) : SSLSocket() {

    val cipherSuite: String
        get() = connection.cipherSuite

    val protocol: String
        get() = connection.protocol

    /** The peer's certificate, which the connection hands over as PEM text. */
    val peerCertificate: Certificate
        get() = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(connection.peerCertificate.toByteArray()))

    override fun getInetAddress(): InetAddress = InetAddress.getByName(host)

    override fun getPort(): Int = peerPort

    override fun getInputStream(): InputStream = TakInputStream(connection)

    override fun getOutputStream(): OutputStream = TakOutputStream(connection)

    override fun close() {
        connection.close()
    }

    override fun isClosed(): Boolean = connection.isClosed

    override fun getSession(): SSLSession = TakSslSession(this)

    override fun getSupportedCipherSuites(): Array<String> = connection.supportedCipherSuites

    override fun getEnabledCipherSuites(): Array<String> = arrayOf(connection.cipherSuite)

    override fun setEnabledCipherSuites(suites: Array<out String>?) {
    }

    override fun getSupportedProtocols(): Array<String> = connection.supportedProtocols

    override fun getEnabledProtocols(): Array<String> = arrayOf(connection.protocol)

    override fun setEnabledProtocols(protocols: Array<out String>?) {
    }

    override fun addHandshakeCompletedListener(listener: HandshakeCompletedListener?) {
    }

    override fun removeHandshakeCompletedListener(listener: HandshakeCompletedListener?) {
    }

    override fun startHandshake() {
    }

    override fun setUseClientMode(mode: Boolean) {
    }

    override fun getUseClientMode(): Boolean = true

    override fun setNeedClientAuth(need: Boolean) {
    }

    override fun getNeedClientAuth(): Boolean = false

    override fun setWantClientAuth(want: Boolean) {
    }

    override fun getWantClientAuth(): Boolean = false

    override fun setEnableSessionCreation(flag: Boolean) {
    }

    override fun getEnableSessionCreation(): Boolean = false
}
