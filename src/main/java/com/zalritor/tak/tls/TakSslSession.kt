/*
 * Presents a TakSslSocket's negotiated state through the SSLSession interface. Cipher suite,
 * protocol, peer certificate, host and port are read from the socket on each call, while most
 * other members return fixed values such as zero times and sizes, a fixed id and empty arrays.
 * putValue stores nothing, and the only mutable state is the valid flag that invalidate clears.
 */
package com.zalritor.tak.tls

import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.SSLSession
import javax.security.cert.X509Certificate

class TakSslSession(private val takSslSocket: TakSslSocket) : SSLSession {
    private var valid = true
    override fun getApplicationBufferSize(): Int {
        return 0
    }

    override fun getCipherSuite(): String {
        return takSslSocket.cipherSuite
    }

    override fun getCreationTime(): Long {
        return 0
    }


    override fun getId(): ByteArray {
        return byteArrayOf(0x1, 0x2, 0x3)
    }

    override fun getLastAccessedTime(): Long {
        return 0
    }

    override fun getLocalCertificates(): Array<Certificate?> {
        return arrayOfNulls(0)
    }

    override fun getPacketBufferSize(): Int {
        return 0
    }

    override fun getPeerCertificateChain(): Array<X509Certificate> {
        return arrayOf()
    }

    /**
     * Wraps the socket's one peer certificate in a one-element array, so no further chain entries
     * appear here.
     */
    override fun getPeerCertificates(): Array<Certificate> {
        return arrayOf(takSslSocket.peerCertificate)
    }

    override fun getPeerHost(): String {
        return takSslSocket.inetAddress.hostName
    }

    override fun getPeerPort(): Int {
        return takSslSocket.port
    }

    override fun getPeerPrincipal(): Principal {
        return Principal { "Not supported" }
    }

    override fun getProtocol(): String {
        return takSslSocket.protocol
    }

    /**
     * A new context is built on every call, but each one returns this same session.
     */
    override fun getSessionContext(): TakSslSessionContext {
        return TakSslSessionContext(this)
    }

    /**
     * Any name yields the Integer 0, since nothing is stored.
     */
    override fun getValue(name: String?): Any {
        return 0
    }

    override fun getValueNames(): Array<String?> {
        return arrayOfNulls(0)
    }

    override fun invalidate() {
        valid = false
    }

    override fun isValid(): Boolean {
        return valid
    }

    override fun putValue(name: String?, value: Any?) {

    }

    override fun removeValue(name: String?) {

    }

    override fun getLocalPrincipal(): Principal {
        return Principal { "Not supported" }
    }
}
