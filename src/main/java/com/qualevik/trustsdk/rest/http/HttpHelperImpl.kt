/*
 * Runs a GET query off the main thread and reports the outcome to the caller's listener on the
 * main thread. Each restCallGet sends the URL through the shared HttpClient, then calls onResponse
 * with the result or onError with a message built from the exception.
 */
package com.qualevik.trustsdk.rest.http

import android.content.Context
import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.rest.errors.ServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HttpHelperImpl(val context: Context) {

    private val httpClient = HttpClient()
    private lateinit var httpResponseListener: HttpResponseListener

    fun restCallGet(queryUrl: String, listener: HttpResponseListener) {
        // The listener is also stored in a shared field, but each call delivers its result
        // to the listener it was given.
        httpResponseListener = listener
        // Each call gets a fresh scope that nothing here holds or cancels, so a launched query
        // runs to completion.
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                launch {
                    val errMessage: String
                    try {
                        val response = httpClient.sendQuery(queryUrl)
                        withContext(Dispatchers.Main) {
                            listener.onResponse(response)
                        }
                    } catch (exp: Exception) {
                        // A ServerError supplies its own message, and any other exception falls
                        // back to the generic string resource.
                        errMessage = when (exp) {
                            is ServerError -> {
                                exp.daonError.message
                            }
                            else -> {
                                context.getString(R.string.generic_error_message)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            listener.onError(errMessage)
                        }
                    }
                }
            }
        }
    }
}
