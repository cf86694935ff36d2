/*
 * Contract for sending an endpoint request and decoding the reply into the given class, suspending
 * until the reply arrives.
 */
package com.seldafen.plugins.mfpconnection.networkclient

import endpoint.Endpoint
import org.json.JSONException

interface NetworkClient {
    @Throws(JSONException::class)
    suspend fun <Response> request(endpoint: Endpoint<*>, responseClassType: Class<Response>): Response
}
