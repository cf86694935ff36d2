/*
 * Checks whether the configured server URL is accepted by sending it a GET request, then hands the
 * outcome back to the caller as an activity result. onCreate reads the options from the launching
 * intent and starts a coroutine that issues the request through HttpHelperImpl. The listener
 * callbacks either finish with RESULT_OK and the response's "type" string, or finish with
 * RESULT_CANCELED and a DaonEvent, both under the "ActivityResultEvent" extra of the same intent.
 * The scope is kept in a field so onDestroy can cancel it.
 */
package com.qualevik.trustsdk.activities

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.events.DaonEventCode
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.model.DaonOptions
import com.qualevik.trustsdk.rest.http.HttpHelperImpl
import com.qualevik.trustsdk.rest.http.HttpResponse
import com.qualevik.trustsdk.rest.http.HttpResponseListener
import com.qualevik.trustsdk.utils.LogUtils
import com.qualevik.trustsdk.utils.getDaonOptions

import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WhitelistActivity : AppCompatActivity() {
    init {
        // Default options are built here but never kept.
        DaonOptions()
    }

    /**
     * Set only in onCreate when options are present, so it stays null otherwise and onDestroy
     * relies on the safe call.
     */
    private var whitelistScope: CoroutineScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whitelist)

        intent.getDaonOptions()?.let { daonOptions ->
            val serverUrl = daonOptions.serverUrl

            // Catches exceptions escaping the launched coroutine: an UnknownHostException is split
            // into no-connection or unknown error by finishWithNetworkError, and anything else
            // ends with UNKNOWN_ERROR.
            val handler = CoroutineExceptionHandler { _, throwable ->
                if (throwable is UnknownHostException) {
                    WhitelistActivity.finishWithNetworkError(this)
                } else {
                    val daonEvent = DaonEvent(
                        DaonEventCode.UNKNOWN_ERROR,
                        getString(R.string.generic_error_message)
                    )
                    finishWithEvent(daonEvent)
                }
            }
            CoroutineScope(Dispatchers.IO + handler).also { whitelistScope = it }.launch {
                // restCallGet is invoked on the main dispatcher; the IO dispatcher only hosts the
                // outer coroutine.
                withContext(Dispatchers.Main) {
                    HttpHelperImpl(this@WhitelistActivity).restCallGet(
                        serverUrl,
                        object : HttpResponseListener {
                            override fun onError(errorReason: String) {
                                // A callback can arrive after teardown, so this returns before
                                // setting a result on a destroyed activity.
                                if (isDestroyed) return
                                LogUtils.logDebug(TAG, "Check is URL whitelisted: $errorReason")

                                val daonEvent = DaonEvent(
                                    DaonEventCode.URL_NOT_WHITELISTED,
                                    getString(R.string.url_not_whitelisted)
                                )
                                finishWithEvent(daonEvent)
                            }

                            override fun onResponse(httpResponse: HttpResponse) {
                                if (isDestroyed) return
                                LogUtils.logDebug(TAG, "Check is URL whitelisted: $httpResponse")
                                // A non-JSON payload, or one without "type", gives an empty string
                                // instead of failing, e.g. {"type":"x"} gives "x" but {} gives "".
                                val flowType = try {
                                    JSONObject(httpResponse.payload).getString("type")
                                } catch (e: Exception) {
                                    ""
                                }
                                // Only exactly 200 counts as success, so 204 or 302 end with
                                // URL_NOT_WHITELISTED even when a type was parsed.
                                if (httpResponse.httpStatusCode == HttpURLConnection.HTTP_OK) {
                                    LogUtils.logDebug(
                                        TAG,
                                        "onResponse: " + Thread.currentThread().name
                                    )
                                    // Success stores a String under the same key that failure
                                    // paths use for a DaonEvent, so the caller has to check the
                                    // extra's type.
                                    intent.putExtra("ActivityResultEvent", flowType)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                } else {
                                    val daonEvent = DaonEvent(
                                        DaonEventCode.URL_NOT_WHITELISTED,
                                        getString(R.string.url_not_whitelisted)
                                    )
                                    finishWithEvent(daonEvent)
                                }
                            }
                        })
                }
            }
        } ?: run {
            // Without options in the intent no request is made and the activity ends at once with
            // CONFIGURATION_INVALID.
            val daonEvent = DaonEvent(
                DaonEventCode.CONFIGURATION_INVALID,
                getString(R.string.configuration_invalid)
            )
            finishWithEvent(daonEvent)
        }
    }

    override fun onDestroy() {
        // Cancels the request coroutine; callbacks that still arrive are dropped by the
        // isDestroyed checks.
        whitelistScope?.cancel()
        super.onDestroy()
    }

    /**
     * Finish the activity.
     */
    private fun finishWithEvent(event: DaonEvent) {
        // Failures reuse the launching intent as result data, so its other extras travel back with
        // the event.
        intent.putExtra("ActivityResultEvent", event)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    companion object {
        const val TAG = "WhitelistActivity"

        /**
         * Finishes the WhitelistActivity with a NO_INTERNET_CONNECTION or UNKNOWN_ERROR,
         * depending on the connection status.
         */
        fun finishWithNetworkError(whitelistActivity: WhitelistActivity) {
            val connectivityManager =
                whitelistActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null activeNetwork means no default network, so a DNS failure is reported as no
            // connection; with a network present it counts as an unknown error.
            val daonEvent: DaonEvent = if (connectivityManager.activeNetwork == null) {
                DaonEvent(
                    DaonEventCode.NO_INTERNET_CONNECTION,
                    whitelistActivity.getString(R.string.no_internet_connection)
                )
            } else {
                DaonEvent(
                    DaonEventCode.UNKNOWN_ERROR,
                    whitelistActivity.getString(R.string.generic_error_message)
                )
            }
            whitelistActivity.finishWithEvent(daonEvent)
        }
    }
}
