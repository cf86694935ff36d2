/*
 * Runs an SDK flow from a host ComponentActivity by chaining activity results. start() either gets
 * a server URL by QR scan, asking for camera permission first if needed, or, with a URL present,
 * opens a whitelist screen or goes straight to a web flow. Each launcher callback drives the next
 * step: a scan result writes the URL into the stored options and re-enters start, a whitelist
 * success picks the web flow by provider name, and web flow results reach the listener as
 * onSuccess or onFail. The launchers are assigned in the lifecycle onCreate, so that callback must
 * have run before start, or the lateinit launchers throw.
 */
package com.qualevik.trustsdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.qualevik.trustsdk.activities.QRCaptureActivity
import com.qualevik.trustsdk.activities.SaasFlowActivity
import com.qualevik.trustsdk.activities.TrustXFlowActivity
import com.qualevik.trustsdk.activities.WhitelistActivity
import com.qualevik.trustsdk.events.DaonEventCode
import com.qualevik.trustsdk.events.DaonEventListener
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.model.DaonOptions
import com.qualevik.trustsdk.utils.LogUtils
import com.qualevik.trustsdk.utils.clearAppCache
import com.qualevik.trustsdk.utils.getDaonEvent
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

/**
 * The main class that is responsible for handling the flow for TrustSDK
 *
 * @param activity The activity that will utilize the TrustLibrary
 * @param daonEventListener an implementation of the DaonEventListener interface
 */
public class DaonTrustSDK(
    private val activity: ComponentActivity,
    private val daonEventListener: DaonEventListener
) : DefaultLifecycleObserver {
    /**
     * Holds the value stored by the last start call and keeps defaults until then;
     * handleScanResult writes serverUrl into it.
     */
    private var options: DaonOptions = DaonOptions()
    /**
     * Assigned only in onCreate, like the three launchers below; using any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webViewActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var whitelistActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var qrScannerLauncher: ActivityResultLauncher<ScanOptions>

    companion object {
        public const val TAG = "DaonTrustSDK"
    }

    /**
     * The provider name is compared case-insensitively: "saas" or "SaaS" opens SaasFlowActivity,
     * and any other value, including the "trustx" passed from start, opens TrustXFlowActivity.
     */
    private fun startWebViewActivity(identityProviderName: String) {
        LogUtils.logInfo(TAG, "startWebViewActivity: ${identityProviderName}")
        var intent: Intent = if (identityProviderName.lowercase() == "saas") {
            Intent(
                activity,
                SaasFlowActivity::class.java
            )
        } else {
            Intent(activity, TrustXFlowActivity::class.java)
        }
        // Both flow activities read these options in BaseFlowActivity.onCreate to get the URL,
        // timeout, logging and loading label.
        intent.putExtra("options", options)
        activity.clearAppCache()
        // Zero resource ids request no transition animation.
        activity.overridePendingTransition(0, 0)
        webViewActivityLauncher.launch(intent)
    }

    /**
     * Starts the TrustSDK Flows
     *
     * @param opt an object that represents the options for starting the Flow of TrustSDK
     */
    public fun start(opt: DaonOptions) {
        LogUtils.logInfo("Start options: ${opt}")
        // Stores opt.copy() rather than opt; a later scan writes serverUrl into this stored value
        // and passes it back into start.
        this.options = opt.copy()
        // An empty serverUrl means the URL has to come from a QR code; the scan result calls start
        // again with the scanned URL filled in.
        if (options.serverUrl.isEmpty()) {
            val permissionStatus =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                // When the user answers the permission request, handlePermissionResult continues
                // the flow.
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                qrScannerLauncher.launch(createScanOptions(this.options.qrInstructionLabel))
            }
        } else {
            // With the whitelist check on, WhitelistActivity runs first and its OK result supplies
            // the provider name; otherwise "trustx" selects TrustXFlowActivity directly.
            if (options.whitelistCheckEnabled) {
                LogUtils.logInfo(TAG, "startWhitelistActivity")
                val intent = Intent(activity, WhitelistActivity::class.java)
                intent.putExtra("options", options)
                whitelistActivityLauncher.launch(intent)
            } else {
                startWebViewActivity("trustx")
            }
        }
    }

    /**
     * Acts only when the result intent carries a DaonEvent under "ActivityResultEvent"; a null
     * intent, a missing event or a result code other than OK or CANCELED reaches no listener call.
     */
    private fun handleWebViewResult(result: ActivityResult) {
        result.data?.getParcelableExtra<DaonEvent>("ActivityResultEvent")?.let { event ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // The event is not passed on success.
                    daonEventListener.onSuccess()
                }

                Activity.RESULT_CANCELED -> {
                    daonEventListener.onFail(event)
                }
            }
        }
    }

    /**
     * Non-null contents become serverUrl and start runs again. If the contents are an empty
     * string, serverUrl stays empty and start opens the scanner once more.
     */
    private fun handleScanResult(result: ScanIntentResult) {
        if (result.contents != null) {
            LogUtils.logInfo("QR Scan --> results: ${result.contents}")
            options.serverUrl = result.contents
            start(options)
        } else {
            LogUtils.logError("QR Scan --> No results")
            // With no contents, a missing returned intent means the scanner was left without a
            // result, giving QR_SCAN_INTERRUPTED. A returned intent without contents gives
            // QR_CODE_INVALID.
            val daonEvent = if (result.originalIntent == null) {
                DaonEvent(
                    DaonEventCode.QR_SCAN_INTERRUPTED,
                    activity.getString(R.string.qr_scan_interrupted)
                )
            } else {
                DaonEvent(
                    DaonEventCode.QR_CODE_INVALID,
                    activity.getString(R.string.invalid_qr_code_error)
                )
            }
            daonEventListener.onFail(daonEvent)
        }
    }

    private fun handlePermissionResult(isPermissionGranted: Boolean) {
        LogUtils.logDebug("requestPermissionLauncher: ${isPermissionGranted}")
        if (isPermissionGranted) {
            // Uses the label from the options stored by start.
            qrScannerLauncher.launch(createScanOptions(options.qrInstructionLabel))
        } else {
            daonEventListener.onFail(
                DaonEvent(
                    DaonEventCode.CAMERA_PERMISSION_DENIED,
                    activity.getString(R.string.camera_permission_error)
                )
            )
        }
    }

    /**
     * A null result intent is ignored. On OK, the extra under "ActivityResultEvent" is read as a
     * provider-name string, and if it is missing nothing happens. On CANCELED, the intent's
     * DaonEvent, if any, goes to onFail.
     */
    private fun handleWhitelistResult(result: ActivityResult) {
        result.data?.let {
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    it.getStringExtra("ActivityResultEvent")?.let { identityProviderName ->
                        startWebViewActivity(
                            identityProviderName
                        )
                    }
                }

                Activity.RESULT_CANCELED -> {
                    val daonEvent: DaonEvent? = it.getDaonEvent()
                    daonEvent?.let { event: DaonEvent ->
                        daonEventListener.onFail(event)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Creates the [ScanOptions] object
     *
     * @param instructionLabel the QR Scan Instruction Label
     * @return the [ScanOptions] object
     */
    public fun createScanOptions(instructionLabel: String): ScanOptions {
        // Limits the scanner to QR codes, turns off the beep, shows the instruction label and uses
        // QRCaptureActivity as the scanner screen.
        val options = ScanOptions()
        options.setDesiredBarcodeFormats(listOf("QR_CODE"))
        options.setBeepEnabled(false)
        options.setPrompt(instructionLabel)
        options.setCaptureActivity(QRCaptureActivity::class.java)
        return options
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registered without a LifecycleOwner, so it stays registered until unregister is called.
        // The other three launchers are tied to the owner passed in here.
        webViewActivityLauncher = activity.activityResultRegistry.register(
            "webViewActivity",
            ActivityResultContracts.StartActivityForResult(), ::handleWebViewResult
        )
        whitelistActivityLauncher = activity.activityResultRegistry.register(
            "whitelistActivity", owner,
            ActivityResultContracts.StartActivityForResult(), ::handleWhitelistResult
        )
        requestPermissionLauncher = activity.activityResultRegistry.register(
            "requestPermission", owner, ActivityResultContracts.RequestPermission(),
            ::handlePermissionResult
        )
        qrScannerLauncher = activity.activityResultRegistry.register(
            "qrScanner", owner, ScanContract(),
            ::handleScanResult
        )
    }
}
