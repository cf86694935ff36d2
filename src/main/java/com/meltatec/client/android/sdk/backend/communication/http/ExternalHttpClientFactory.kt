package com.meltatec.client.android.sdk.backend.communication.http

import java.net.HttpURLConnection
import java.net.URL

/** Lets the app open the connections the SDK sends its messages on. */
fun interface ExternalHttpClientFactory {
    fun open(url: URL): HttpURLConnection
}
