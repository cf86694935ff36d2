package com.zalritor.tak

/**
 * The native connect runs during construction, so whatever NativeResponseMapper.map raises on
 * failure escapes the constructor and no instance is created.
 */
class TlsConnection(private val host: String, private val port: Int, private val nativeProxy: NativeProxy, private val timeout: Int) {

    private val socketDescriptor: Int
    /**
     * May be null when the native connect reports no peer certificate; DefaultTakTlsConnection
     * dereferences it with !!.
     */
    val peerCert: String?

    init {
        // The constructor properties are already assigned before init runs, so connect() can read
        // host, port and timeout here.
        val tlsConnectionInfo = connect()
        socketDescriptor = tlsConnectionInfo.socketDescriptor
        peerCert = tlsConnectionInfo.peerCertificate
    }

    /**
     * Connects to the host and port of this connection using TLS.
     *
     * @return A connectionInfoObject containing the socket descriptor and the (optional) peer certificate
     */
    private fun connect(): ConnectionInfoObject {
        return NativeResponseMapper.map { nativeProxy.tlsConnect(host, port, timeout) }
    }

    /**
     * Closes the connection.
     */
    @Throws(TakException::class)
    fun close() {
        // Any native code other than SUCCESS becomes a TakException carrying the mapped return
        // code.
        val tcpShutdownReturnCode = nativeProxy.tlsClose(socketDescriptor)

        if (tcpShutdownReturnCode != TakReturnCode.SUCCESS.value) {
            throw TakException(TakReturnCode.fromInt(tcpShutdownReturnCode))
        }
    }

    /**
     * Gets the negotiated TLS cipher suite.
     */
    fun getCipherSuite(): String {
        // Dashes become underscores, e.g. "ECDHE-RSA-AES128-GCM-SHA256" becomes
        // "ECDHE_RSA_AES128_GCM_SHA256".
        val cipherSuite = NativeResponseMapper.map<String> { nativeProxy.getTlsConnectionCipherSuite(socketDescriptor) }

        // Convert the native identifiers to Java-style identifiers.
        return cipherSuite.replace("-", "_")
    }

    /**
     * Reads up to the given number of bytes.
     *
     * @param maxLength The maximum length of data to read
     */
    @Throws(TakException::class)
    fun read(maxLength: Int): ByteArray {
        // May return fewer bytes than maxLength; TakInputStream treats an empty array as end of
        // stream.
        return NativeResponseMapper.map<ByteArray> { nativeProxy.tlsRead(socketDescriptor, maxLength) }
    }

    /**
     * Gets the TLS Protocol.
     */
    val protocol: String
        get() = NativeResponseMapper.map<String> { nativeProxy.getTlsConnectionProtocol(socketDescriptor) }

    /**
     * @return A list containing all the supported Protocols
     */
    fun getSupportedProtocols(): Array<String> {
        return arrayOf(this.protocol) // only the negotiated protocol is reported
    }

    /**
     * Get the supported TLS Cipher Suites
     */
    fun getSupportedCipherSuites(): Array<String> {
        // Not tied to this socket. Each element is cast to String, so a non-String element throws
        // ClassCastException.
        val nativeSupportedCiphers = NativeResponseMapper.map<Array<*>> { nativeProxy.getSupportedTlsCipherSuites() }

        // Convert the native identifiers to Java-style identifiers.
        return nativeSupportedCiphers.map {
            (it as String).replace("-", "_")
        }.toTypedArray()
    }

    /**
     * Writes the provided data.
     *
     * @param data The data to write
     */
    @Throws(TakException::class)
    fun write(data: ByteArray) {
        // The whole array goes to the native layer in one call; a non-SUCCESS code throws.
        val tlsWriteReturnCode = nativeProxy.tlsWrite(socketDescriptor, data)

        if (tlsWriteReturnCode != TakReturnCode.SUCCESS.value) {
            throw TakException(TakReturnCode.fromInt(tlsWriteReturnCode))
        }
    }

    /**
     * Queried from the native layer on every access and never cached.
     */
    val isClosed: Boolean
        @Throws(TakException::class)
        get() = nativeProxy.tlsIsClosed(socketDescriptor)


}
