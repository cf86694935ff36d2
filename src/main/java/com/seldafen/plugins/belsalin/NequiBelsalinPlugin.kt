/*
 * Bridges Cordova calls to Android NFC reader mode for NFC-A tags. execute records the latest
 * CallbackContext, refreshes the adapter and reports a missing or disabled adapter. It then
 * starts, stops or probes reading according to the action. Discovered tags are forwarded to an
 * NfcReaderController, which reports back through onResult; that ends the read and sends its JSON
 * as an OK or ERROR result. readerRequested keeps a pending read across pause and resume: reader
 * mode is switched off on pause or stop and on again on resume.
 */
package com.seldafen.plugins.belsalin

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import app.belsalin.BelsalinResult
import app.belsalin.NfcListener
import app.belsalin.NfcReaderController
import app.belsalin.ResultCallback
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NequiBelsalinPlugin : CordovaPlugin(), NfcAdapter.ReaderCallback, ResultCallback {
    /**
     * Every result carries its JSON payload, and only the flag picks OK or ERROR, so the codes 0,
     * -2 and -3 below reach the caller the same way.
     */
    private fun buildPluginResult(isSuccess: Boolean, json: JSONObject): PluginResult {
        return PluginResult(if (!isSuccess) PluginResult.Status.ERROR else PluginResult.Status.OK, json)
    }

    var nfcAdapter: NfcAdapter? = null
    lateinit var callbackContext: CallbackContext
    private lateinit var nfcReader: NfcListener
    /**
     * Written in execute and onResult and read in onResume, which Cordova may call on different
     * threads; true means a read was started and has neither finished nor been stopped.
     */
    @Volatile
    private var readerRequested = false

    private fun enableReaderMode2() {
        val bundle = Bundle()

        // Runs on the UI thread with an empty options bundle; if the adapter is off nothing
        // happens, but readerRequested stays set.
        cordova.activity.runOnUiThread(
            {
                if (nfcAdapter?.isEnabled == true) {
                    nfcAdapter?.enableReaderMode(
                        cordova.activity, this,
                        NfcAdapter.FLAG_READER_NFC_A, bundle
                    )
                }
            }
        )
    }

    private fun sendNfcSupported() {
        val json = JSONObject()
        try {
            json.put("code", 0)
            json.put("description", "NFC Supported")
            sendResult(buildPluginResult(true, json))
        } catch (e: JSONException) {
            Log.e("PagoraBelsalin", e.toString())
            sendResult(buildPluginResult(false, json))
        }
    }

    private fun checkNfcState() {
        // The adapter is looked up on every call, so nfcAdapter stays null until execute or
        // onResume first runs, and disabling before then does nothing.
        nfcAdapter = NfcAdapter.getDefaultAdapter(cordova.context)
        if (hasNfcAdapter()) {
            if (!isNfcEnabled()) {
                sendNfcDisabled()
            }
        } else {
            sendNfcNotSupported()
        }
    }

    private fun isNfcEnabled(): Boolean {
        return when (hasNfcAdapter()) {
            true -> {
                nfcAdapter!!.isEnabled
            }
            false -> {
                false
            }
        }
    }

    private fun sendNfcDisabled() {
        val json = JSONObject()
        try {
            json.put("code", -3)
            json.put("description", "NFC Disabled")
            sendResult(buildPluginResult(false, json))
        } catch (e: JSONException) {
            Log.e("PagoraBelsalin", e.toString())
            sendResult(buildPluginResult(false, json))
        }
    }

    private fun sendNfcNotSupported() {
        val json = JSONObject()
        try {
            json.put("code", -2)
            json.put("description", "NFC Not Supported")
            sendResult(buildPluginResult(false, json))
        } catch (e: JSONException) {
            Log.e("PagoraBelsalin", e.toString())
            sendResult(buildPluginResult(false, json))
        }
    }

    private fun disableReaderMode2() {
        // The controller is stopped before reader mode is left, both on the UI thread; nothing
        // happens when the adapter is missing or off.
        if (isNfcEnabled()) {
            cordova.activity.runOnUiThread {
                nfcReader.stop()
                nfcAdapter?.disableReaderMode(cordova.activity)
            }
        }
    }

    override fun onTagDiscovered(tag: Tag) =
        nfcReader.onTagDiscovered(tag)

    override fun onResult(result: BelsalinResult) {
        // Clearing the flag first keeps onResume from restarting a finished read;
        // BelsalinResult.Success becomes OK and any other result becomes ERROR.
        readerRequested = false
        disableReaderMode2()
        val pluginResult = buildPluginResult(result is BelsalinResult.Success, result.toJson())
        sendResult(pluginResult)
    }

    override fun execute(
        action: String?,
        args: JSONArray?,
        callbackContext: CallbackContext
    ): Boolean {

        // All later results, including those from onResult, go to the context of the most recent
        // call.
        this.callbackContext = callbackContext

        // For example, init with NFC off sends the -3 error here and leaves reader mode off, but
        // keeps readerRequested true, so the next onResume starts reading once NFC is on.
        checkNfcState()

        when (action) {
            "init" -> {
                readerRequested = true
                enableReaderMode2()
            }
            "stop" -> {
                readerRequested = false
                disableReaderMode2()
                callbackContext.success()
            }
            "haveNFC" -> {
                if (!hasNfcAdapter()) {
                    sendNfcNotSupported()
                } else {
                    sendNfcSupported()
                }
            }
        }
        return true
    }

    override fun initialize(cordova: CordovaInterface?, webView: CordovaWebView?) {
        super.initialize(cordova, webView)
        // The reader controller gets its endpoint from the BELSALIN_API_URL preference.
        val apiUrl: String = this.preferences.getString("BELSALIN_API_URL", null)
        // Passing this as the callback routes reader outcomes to onResult; nfcReader must be set
        // here before any tag or disable call uses it.
        nfcReader = NfcReaderController(apiUrl, this)
    }

    override fun onPause(multitasking: Boolean) {
        super.onPause(multitasking)
        disableReaderMode2()
    }

    override fun onResume(multitasking: Boolean) {
        super.onResume(multitasking)
        checkNfcState()
        if (readerRequested) {
            enableReaderMode2()
        }
    }

    override fun onStop() {
        super.onStop()
        disableReaderMode2()
    }

    private fun hasNfcAdapter() = nfcAdapter != null
    private fun sendResult(result: PluginResult) = callbackContext.sendPluginResult(result)
}
