/*
 * Runs one document capture with the trust SDK. On the first onStart it builds the SDK with an
 * event listener, registers it as a lifecycle observer, and starts it with the server URL taken
 * from DocumentBiometry's companion. The listener finishes the activity on success or failure. It
 * sets RESULT_OK or a small integer code that DocumentBiometry.onActivityResult maps to a message.
 */
package com.seldafen.plugins.daon.trust

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.qualevik.trustsdk.DaonTrustSDK
import com.qualevik.trustsdk.events.DaonEventCode
import com.qualevik.trustsdk.events.DaonEventListener
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.model.DaonOptions

class TakeDocumentActivity : AppCompatActivity() {

  private lateinit var daonTrustSdk: DaonTrustSDK

  // Keeps the SDK from being started again each time the activity comes back to the foreground.
  var started: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    started = false
  }

  override fun onStart() {
    super.onStart()
    if (!started) {
      started = true
      Thread.currentThread().name
      DocumentBiometry.serverUrl
      this.initSdk(this)
      val options = DaonOptions()
      // Reads the URL that DocumentBiometry.execute stored before launching this activity.
      options.serverUrl = DocumentBiometry.serverUrl
      this.daonTrustSdk.start(options)
    }
  }

  private fun initSdk(activity: ComponentActivity) {
    this.daonTrustSdk = DaonTrustSDK(activity, object : DaonEventListener {
      override fun onInfo(daonEvent: DaonEvent) {
        "onInfo: $daonEvent"
      }

      override fun onFail(daonEvent: DaonEvent) {
        "onFail: $daonEvent"
        val code = toResultCode(daonEvent.daonEventCode)
        finishWithResult(code)
      }

      override fun onSuccess() {
        finishWithResult(RESULT_OK)
      }
    })
    // initSdk must run before start in onStart, because start is called on the lateinit field this
    // method assigns.
    activity.lifecycle.addObserver(this.daonTrustSdk)
  }

  private fun finishWithResult(result: Int) {
    this.setResult(result, Intent())
    this.finish()
  }

  /**
   * Maps failure events to codes 2 through 13, and any other event yields 1. For example,
   * WEB_APP_TIMEOUT gives 6, which onActivityResult reports as "timeout". Code 1 must not clash
   * with RESULT_OK.
   */
  private fun toResultCode(daonEventCode: DaonEventCode): Int {
    return when (daonEventCode) {
      DaonEventCode.QR_CODE_INVALID -> 2
      DaonEventCode.QR_SCAN_INTERRUPTED -> 3
      DaonEventCode.WEB_SESSION_EXPIRED -> 4
      DaonEventCode.WEB_APP_TERMINATED -> 5
      DaonEventCode.WEB_APP_TIMEOUT -> 6
      DaonEventCode.WEB_SESSION_COMPLETED -> 7
      DaonEventCode.CAMERA_PERMISSION_DENIED -> 8
      DaonEventCode.NO_INTERNET_CONNECTION -> 9
      DaonEventCode.VERSION_NOT_COMPATIBLE -> 10
      DaonEventCode.URL_NOT_WHITELISTED -> 11
      DaonEventCode.WEB_LOADING_TIMEOUT -> 12
      DaonEventCode.CONFIGURATION_INVALID -> 13
      else -> 1
    }
  }
}
