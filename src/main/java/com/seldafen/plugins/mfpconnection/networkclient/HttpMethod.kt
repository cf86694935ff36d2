/*
 * Closed set of HTTP verbs used by endpoints. The base getter throws NullPointerException, and
 * each of the four objects overrides it with its literal verb.
 */
package com.seldafen.plugins.mfpconnection.networkclient

sealed class HttpMethod {
    open val verb: String
        get() {
            throw NullPointerException("Method not implemented")
        }

    object PostMethod : HttpMethod() {
        override val verb: String
            get() = "POST"
    }

    object GetMethod : HttpMethod() {
        override val verb: String
            get() = "GET"
    }

    object PutMethod : HttpMethod() {
        override val verb: String
            get() = "PUT"
    }

    object DeleteMethod : HttpMethod() {
        override val verb: String
            get() = "DELETE"
    }
}
