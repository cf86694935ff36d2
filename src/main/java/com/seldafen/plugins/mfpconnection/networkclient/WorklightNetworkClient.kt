/*
 * Sends an Endpoint as a WLResourceRequest and decodes the reply with Gson. request builds the
 * adapter URI from the endpoint's adapter and procedure names and puts the serialized body under
 * the params key. It then suspends on a CompletableDeferred that sendRequest's listener completes.
 * A null reply, a reply failing the body check, or a transport failure each complete the deferred
 * exceptionally with ConnectionException, which await rethrows to the caller of request.
 */
package com.seldafen.plugins.mfpconnection.networkclient

import com.google.gson.Gson
import com.seldafen.plugins.mfpconnection.ConnectionException
import com.worklight.wlclient.api.WLFailResponse
import com.worklight.wlclient.api.WLResourceRequest
import com.worklight.wlclient.api.WLResponse
import com.worklight.wlclient.api.WLResponseListener
import endpoint.Endpoint
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.json.JSONException
import java.net.URI

class WorklightNetworkClient(
    private val gson: Gson
) : NetworkClient {
    @Throws(JSONException::class)
    override suspend fun <Response> request(
        endpoint: Endpoint<*>,
        responseClassType: Class<Response>
    ): Response {
        // For example, adapterName "Accounts" and procedureName "balance" give the relative URI
        // /adapters/Accounts/balance.
        val resourceRequest = WLResourceRequest(
            URI.create(NetworkConstants.ADAPTER_PATH_PREFIX + endpoint.adapterName + "/" + endpoint.procedureName),
            endpoint.method.verb,
            endpoint.scope,
            endpoint.timeout
        )

        // await suspends until the listener completes the deferred. The response JSON is then
        // turned back into text and parsed by Gson into responseClassType.
        return sendRequest(resourceRequest, hashMapOf(NetworkConstants.PARAMS_KEY to endpoint.body.toJson().toString())).await().let {
            gson.fromJson(it.responseJSON.toString(), responseClassType)
        }

    }

    // The adapter reports its own outcome inside the response body.
    private fun WLResponse.isSuccessFul(): Boolean =
        responseJSON != null &&
            responseJSON.has("isSuccessful") &&
            responseJSON.optBoolean("success") &&
            responseJSON.has("data") &&
            responseJSON.getBoolean("isSuccessful")

    private fun sendRequest(
        request: WLResourceRequest,
        params: Map<String, String>
    ): Deferred<WLResponse> {
        val def = CompletableDeferred<WLResponse>()
        val listener = object : WLResponseListener {
            override fun onSuccess(response: WLResponse?) {
                if (response == null) {
                    def.completeExceptionally(ConnectionException("Response was null"))
                } else if (!response.isSuccessFul()) {
                    def.completeExceptionally(ConnectionException("Response was not success"))
                } else {
                    def.complete(response)
                }
            }

            override fun onFailure(error: WLFailResponse?) {
                // Status code and message are passed on only when both are present; otherwise the
                // exception carries no details.
                if (error?.errorStatusCode != null && error.errorMsg != null) {
                    def.completeExceptionally(
                        ConnectionException(
                            error.errorStatusCode.toString(),
                            error.errorMsg
                        )
                    )
                } else {
                    def.completeExceptionally(ConnectionException())
                }
            }
        }
        // The deferred is returned without waiting, and only the listener callbacks complete it.
        request.send(params, listener)
        return def
    }
}
