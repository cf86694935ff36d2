package com.qualevik.trustsdk.rest.http

import com.qualevik.trustsdk.rest.errors.DaonError
import com.qualevik.trustsdk.rest.errors.ServerError
import com.qualevik.trustsdk.utils.LogUtils

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class HttpClient {

    companion object {
        /** Where the whitelist check asks; a setting, so that tests can point it at a local server. */
        var whitelistUrl = "https://cdn.vendor.example/supportedDomains?url="
    }

    /**
     * Create the HTTP Connection
     */
    private fun createConnection(url: String): HttpURLConnection {
        // The given URL is UTF-8 form-encoded and appended as the value of the url query
        // parameter.
        val baseUrl = whitelistUrl + URLEncoder.encode(url, "UTF-8")
        val method = "GET"

        LogUtils.logDebug("createConnection URL: $baseUrl method $method")
        val url = URL(baseUrl)
        val urlConnection = url.openConnection() as HttpURLConnection

        urlConnection.requestMethod = method
        urlConnection.useCaches = false
        // Both timeouts are in milliseconds (20 s). Hitting either throws an IOException, which
        // sendQuery maps to code -2.
        urlConnection.connectTimeout = 20000
        urlConnection.readTimeout = 20000

        urlConnection.setRequestProperty("Content-Type", "application/json")

        urlConnection.connect()

        return urlConnection
    }

    /**
     * Read the response stream
     * @throws IOException
     */
    private fun readStream(stream: InputStream): String {
        // readLine strips line terminators, so multi-line bodies come back joined with no
        // separators.
        val response = StringBuilder()
        val streamReader = BufferedReader(InputStreamReader(stream, "utf-8"))

        var s: String? = streamReader.readLine()
        while (s != null) {
            response.append(s)
            s = streamReader.readLine()
        }
        streamReader.close()

        return response.toString()
    }

    /**
     * Send a HTTP Get to a URL
     * @return HttpResponse object
     */
    fun sendQuery(queryUrl: String): HttpResponse {
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = createConnection(queryUrl)
            // responseCode blocks until the response headers have arrived.
            val httpResult: Int = urlConnection.responseCode

            LogUtils.logDebug("post httpResult: $httpResult")

            var gotResponse = false
            lateinit var response: String
            var content: InputStream


            // Check HTTP result status
            when (httpResult) {
                200, 201 -> {
                    content = urlConnection.inputStream
                    response = readStream(content)
                    gotResponse = true
                }
                // Thrown as an IOException, so a 503 ends up as ServerError code -2 rather than a
                // response.
                503 -> throw IOException("The server connection is unavailable.")
                else -> content = urlConnection.errorStream ?: ByteArrayInputStream(ByteArray(0))
            }
            // Check if response is being returned
            if (!gotResponse) {
                // errorStream can be null when the server sends no body; an empty stream stands
                // in for it then.
                response = readStream(content)
            }

            return HttpResponse(response, httpResult)
        } catch (e: MalformedURLException) {
            throw ServerError(DaonError(-1, "Unable to connect to the server - likely a programming error"))
        } catch (e: IOException) {
            throw ServerError(DaonError(-2, "Unable to connect to the server.\nCheck the internet connection and server URL."))
        } finally {
            // Runs on both success and failure, so the connection is never reused after one query.
            urlConnection?.disconnect()
        }
    }
}
