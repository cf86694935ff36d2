package com.seldafen.plugins.privacyscreen

import android.view.WindowManager
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaArgs
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView

class PrivacyScreenPlugin : CordovaPlugin() {
	override fun initialize(cordova: CordovaInterface?, webView: CordovaWebView?) {
		super.initialize(cordova, webView)
		// Screen content is hidden from screenshots and the recents view by default
		this.cordova.activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
	}

	/**
	 * Returns false for unknown actions; for enable and disable it returns true and reports success
	 * through callbackContext.
	 */
	override fun execute(action: String?, args: CordovaArgs?, callbackContext: CallbackContext?): Boolean {
		when (action) {
			"enable" -> enablePrivacyScreen()
			"disable" -> disablePrivacyScreen()
			else -> return false
		}
		callbackContext?.success()
		return true
	}

	/**
	 * Window flags are changed on the UI thread because Cordova runs execute off that thread.
	 */
	private fun disablePrivacyScreen() = cordova.activity.runOnUiThread {
		cordova.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
	}

	private fun enablePrivacyScreen() = cordova.activity.runOnUiThread {
		// Passing the flag as both value and mask sets only that bit and leaves other window flags
		// untouched.
		cordova.activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
	}
}
