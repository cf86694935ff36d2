/*
 * Gives TakSslSession a minimal SSLSessionContext. It lists no ids, returns its one session for
 * any id including null, reports a fixed timeout of 30000 and a cache size of 0, and ignores both
 * setters.
 */
package com.zalritor.tak.tls

import java.util.Enumeration
import java.util.Vector
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSessionContext

class TakSslSessionContext(private val takSslSession: TakSslSession) : SSLSessionContext {

    override fun getIds(): Enumeration<ByteArray> {
        return Vector(emptySet<ByteArray>()).elements()
    }

    override fun getSession(id: ByteArray?): SSLSession {
        return takSslSession
    }

    override fun getSessionTimeout(): Int {
        return 30 * 1000
    }

    override fun getSessionCacheSize(): Int {
        return 0
    }

    override fun setSessionTimeout(seconds: Int) {

    }

    override fun setSessionCacheSize(size: Int) {

    }
}
