/*
 * Cordova plugin that handles any action by storing the first argument as the server URL in a
 * companion field, keeping the callback, and starting TakeDocumentActivity for a result with
 * request code 123. When that activity finishes, onActivityResult turns its result code into a
 * success or error string and sends it through the stored callback. The URL reaches the activity
 * through shared static state, so execute must set it before the activity's onStart reads it.
 */
package com.seldafen.plugins.daon.trust

import android.app.Activity
import android.content.Intent
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

class DocumentBiometry : CordovaPlugin() {

  private var callbackContext: CallbackContext? = null

  /**
   * Returns true so Cordova treats the action as handled; the actual reply to JavaScript comes
   * later through onActivityResult.
   */
  private fun launchTakeDocument(args: JSONArray, callbackContext: CallbackContext): Boolean {

    val intent = Intent(cordova.activity.applicationContext, TakeDocumentActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    cordova.startActivityForResult(
      this,
      intent,
      123
    )
    return true
  }

  @Throws(JSONException::class)
  override fun execute(
    action: String,
    args: JSONArray,
    callbackContext: CallbackContext
  ): Boolean {
    Thread.currentThread().name
    // getString(0) throws JSONException when args is empty, which execute declares.
    serverUrl = args.getString(0)
    // Each call overwrites the stored callback, so only the most recent caller receives the
    // result.
    this.callbackContext = callbackContext
    return launchTakeDocument(args, callbackContext)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Result codes come from TakeDocumentActivity.toResultCode, with RESULT_OK for success; a
    // cancelled capture (RESULT_CANCELED, 0) is not a success. Several distinct codes collapse to
    // the same message.
    when (resultCode) {
      Activity.RESULT_OK -> callbackContext?.success("success")
      1 -> callbackContext?.error("unknown")
      2 -> callbackContext?.error("timeout")
      3 -> callbackContext?.error("timeout")
      4 -> callbackContext?.error("timeout by expiration")
      5 -> callbackContext?.error("terminated")
      6 -> callbackContext?.error("timeout")
      7 -> callbackContext?.error("unknown")
      8 -> callbackContext?.error("unknown")
      9 -> callbackContext?.error("unknown")
      10 -> callbackContext?.error("unknown")
      11 -> callbackContext?.error("unknown")
      12 -> callbackContext?.error("timeout by loading")
      13 -> callbackContext?.error("unknown")
      else -> callbackContext?.error("unknown")
    }
  }

  override fun pluginInitialize() {
    super.pluginInitialize()
  }

  companion object {
    var serverUrl: String = ""

    const val MAIN_ACTIVITY_NAME: String = "MainActivity"
  }
}
