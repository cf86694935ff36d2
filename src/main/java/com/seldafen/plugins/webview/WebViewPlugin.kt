/*
 * Cordova plugin that opens WebViewActivity and reports the outcome to the JavaScript caller. For
 * the launchWebView action, execute reads the url, title, load label and header array from args
 * and packs them into one Parcelable WebViewProperties extra. It then starts the activity for a
 * result. It answers at once with NO_RESULT and keeps the callback open, so that onActivityResult
 * can later send OK or ERROR on the same callback. The callbackContext and result fields carry
 * state between these calls, and sendResult needs both to be set first.
 */
package com.seldafen.plugins.webview

import android.app.Activity
import android.content.Intent
import com.seldafen.plugins.webview.models.Header
import com.seldafen.plugins.webview.models.WebViewProperties
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException

class WebViewPlugin : CordovaPlugin() {

    companion object {
        /**
         * Tags the launch so onActivityResult can tell this activity's result apart from others
         * passed to the plugin.
         */
        private const val REQUEST_CODE_WEB_VIEW: Int = 9004
        private const val ACTION_LAUNCH_WEB_VIEW = "launchWebView"
    }

    /**
     * Holds the callback from the latest execute call. A later call replaces it, so only the most
     * recent caller receives the activity's outcome.
     */
    private var callbackContext: CallbackContext? = null
    /**
     * Set just before each sendResult call, which reads it with !!.
     */
    private var result: PluginResult? = null

    private fun sendErrorResult() {
        // Without a callback there is nobody to answer, so this returns without sending anything.
        callbackContext ?: return

        result = PluginResult(PluginResult.Status.ERROR, "")
        sendResult(false)
    }

    /**
     * Builds a Header from each {name, value} object in order. A null or empty array gives an
     * empty list, and an element missing either key throws JSONException.
     */
    @Throws(JSONException::class)
    private fun parseHeaders(headersKeys: JSONArray?): List<Header> {
        val headers = mutableListOf<Header>()
        headersKeys?.let { headersKeysNonNull ->
            if (headersKeysNonNull.length() > 0) {
                val numberOfHeaders = headersKeysNonNull.length()
               for (i in 0 until numberOfHeaders) {
                    headers.add(
                        Header(
                            headersKeysNonNull.getJSONObject(i).getString("name"),
                            headersKeysNonNull.getJSONObject(i).getString("value")
                        )
                    )
                }
            }
        }

        return headers
    }

    /**
     * Expects args in the order url, title, load label, header array. Null or empty args send an
     * error instead of launching.
     */
    @Throws(JSONException::class)
    private fun launchWebView(args: JSONArray?) {
        args?.let { argsNonNull ->
            if(argsNonNull.length() > 0) {
                // Arguments: url, title, load label, headers
                val webUrl = argsNonNull.getString(0)
                val title = argsNonNull.getString(1)
                val loadLabel = argsNonNull.getString(2)
                val headersKeys: JSONArray? = argsNonNull.getJSONArray(3)
                val intent = Intent(cordova.activity, WebViewActivity::class.java)

                // Everything the activity needs travels in this single Parcelable extra.
                intent.putExtra(
                    "properties",
                    WebViewProperties(
                        title,
                        loadLabel,
                        webUrl,
                        parseHeaders(headersKeys ?: JSONArray())
                    )
                )
                // Passing this plugin makes Cordova deliver the activity's result to
                // onActivityResult below.
                cordova.startActivityForResult(this, intent, REQUEST_CODE_WEB_VIEW)
            } else {
                sendErrorResult()
            }
        } ?: run {
            sendErrorResult()
        }
    }

    /**
     * The status value becomes keepCallback. True leaves the JavaScript callback open for a later
     * result, and false closes it after this send.
     */
    private fun sendResult(status: Boolean) {
        result!!.keepCallback = status
        callbackContext!!.sendPluginResult(result)
    }

    @Throws(JSONException::class)
    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext,
    ): Boolean {
        // Stored so that onActivityResult can answer this same caller after the activity finishes.
        this.callbackContext = callbackContext

        return when (action) {
            ACTION_LAUNCH_WEB_VIEW -> {
                launchWebView(args)
                // NO_RESULT with keepCallback true tells the caller to keep waiting for the
                // activity's outcome.
                result = PluginResult(PluginResult.Status.NO_RESULT)
                sendResult(true)

                // Returning true tells Cordova the action was handled. Any other action returns
                // false.
                true
            } else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_WEB_VIEW -> {
                when (resultCode) {
                    // Success is reported only for RESULT_CANCELED with non-null data. Cancelled
                    // with null data sends nothing and leaves the callback open. Every other code,
                    // RESULT_OK included, sends an error.
                    Activity.RESULT_CANCELED -> {
                        data?.let {
                            result = PluginResult(PluginResult.Status.OK)
                            sendResult(false)
                        }
                    } else -> sendErrorResult()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
