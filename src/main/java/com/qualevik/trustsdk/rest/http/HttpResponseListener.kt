/*
 * Callbacks receiving either a successful HttpResponse or an error message.
 */
package com.qualevik.trustsdk.rest.http

interface HttpResponseListener {
    fun onResponse(response: HttpResponse)
    fun onError(message: String)
}
