/*
 * Base screen for the web flows. onCreate reads options from the launching intent, shows the
 * WebView layout and opens the server URL through the subclass's resolveUrl. After loading starts,
 * a handler posts a timeout that finishes with WEB_LOADING_TIMEOUT unless the callback is removed
 * first; webLoadedHandler and timeoutRunnable are visible to subclasses. With the check off,
 * onWebPageReady is called at once. Subclasses end the flow with finishWithSuccess or
 * finishWithFailure, which store a DaonEvent under "ActivityResultEvent", the key DaonTrustSDK
 * reads. onDestroy cancels the timeout and tears down the WebView.
 */
package com.qualevik.trustsdk.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.qualevik.trustsdk.BuildConfig
import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.events.DaonEventCode
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.model.DaonOptions
import com.qualevik.trustsdk.utils.LogUtils
import com.qualevik.trustsdk.utils.clearAppCache
import com.qualevik.trustsdk.utils.clearWebData
import com.qualevik.trustsdk.utils.getDaonOptions

public abstract class BaseFlowActivity : AppCompatActivity() {
    public lateinit var onboardingWebView: WebView
    public lateinit var loadingOverlay: LinearLayout
    public lateinit var webLoadedHandler: Handler
    private lateinit var waitTextView: TextView
    internal var pendingIntent: Intent? = null
    internal var loaded = false

    private val TAG = BaseFlowActivity::class.java.simpleName

    private var currentUrl = ""
    /**
     * Replaced by options.initializationTimeout when the intent carries options.
     */
    private var initializationTimeout: Long = 60000 //60 seconds
    private var loadingLabel: String = ""
    private var webLoadedCheckEnabled = true
    /**
     * Kept as a single instance so removeCallbacks can find and cancel the posted timeout.
     */
    internal val timeoutRunnable = Runnable {
        onWebLoadingTimeout()
    }

    public abstract fun resolveUrl(url: String): String

    /**
     * Registered during property initialization, which satisfies the rule that result launchers be
     * registered before the activity is started.
     */
    internal val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        LogUtils.logDebug(TAG, "requestCameraPermissionLauncher: $isPermissionGranted")
        if (!isPermissionGranted) {
            onCameraPermissionDenied()
        } else {
            onCameraPermissionGranted()
        }
    }

    /**
     * The returned result is ignored; onIntentAction receives the action of pendingIntent, which
     * is null unless set beforehand.
     */
    internal val intentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onIntentAction(pendingIntent?.action)
        }

    /**
     * Enabled from the start, so system back never finishes the activity by itself; it only does
     * what onBackRequested does, which here is nothing.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            onBackRequested()
        }
    }

    public open fun onBackRequested() {}

    /**
     * Steps run in this order: hook, URL resolution, clearing web data, parameter hook, load, then
     * scheduling. An exception thrown by any of them ends the activity with UNKNOWN_ERROR,
     * carrying the exception message or, if it has none, its toString.
     */
    public open fun openUrl(url: String) {
        onBeforeOpenUrl()
        try {
            currentUrl = resolveUrl(url)
            onboardingWebView.clearWebData()
            handleUrlParameters(currentUrl)
            LogUtils.logDebug(TAG, "openUrl: ${currentUrl}")
            onboardingWebView.loadUrl(currentUrl)
            // Uses the calling thread's looper; on a thread without one, neither the timeout nor
            // onWebPageReady happens.
            Looper.myLooper()?.let {
                webLoadedHandler = Handler(it)
                if (webLoadedCheckEnabled) {
                    webLoadedHandler.postDelayed(timeoutRunnable, initializationTimeout)
                } else {
                    onWebPageReady()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logDebug(TAG, "openUrl: $e")
            val message=e.message ?: e.toString()
            if(message!=null){
                finishWithFailure(DaonEvent(DaonEventCode.UNKNOWN_ERROR, message))
            }
        }
    }

    public open fun onBeforeOpenUrl() {}
    public open fun handleUrlParameters(url: String) {}
    public open fun onWebPageReady() {}

    private fun onWebLoadingTimeout() {
        finishWithFailure(DaonEvent(DaonEventCode.WEB_LOADING_TIMEOUT,
            getString(R.string.web_loading_timeout)))
    }

    /**
     * Reuses the launching intent, which still holds "options", as the result data.
     */
    public fun finishWithFailure(daonEvent: DaonEvent) {
        intent.putExtra("ActivityResultEvent",daonEvent)
        setResult(AppCompatActivity.RESULT_CANCELED, intent)
        finish()
    }

    public fun finishWithSuccess(daonEvent: DaonEvent) {
        intent.putExtra("ActivityResultEvent",daonEvent)
        setResult(AppCompatActivity.RESULT_OK, intent)
        finish()
    }

    /**
     * Final, so subclasses customize through the open hooks instead of overriding setup.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        onboardingWebView = findViewById(R.id.wvOnboardingWebView)
        loadingOverlay = findViewById(R.id.llLoadingOverlay)
        waitTextView = findViewById(R.id.tvWaitLabel)

        // Static setting that applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUGGING_ENABLED)
        // Without options, the fields keep their defaults: a 60000 ms timeout and the loaded check
        // enabled.
        val options: DaonOptions? = intent.getDaonOptions()
        options?.let {
            currentUrl = options.serverUrl
            initializationTimeout = options.initializationTimeout
            LogUtils.setEnabled(options.enableLogger)
            loadingLabel = options.loadingLabel
            webLoadedCheckEnabled = options.webLoadedCheckEnabled
            LogUtils.logDebug(TAG, "Start options: $options")
        }

        // The wait label is shown only when the options supply a non-empty one.
        if (loadingLabel.isNotEmpty()) {
            waitTextView.text = loadingLabel
            waitTextView.visibility = View.VISIBLE
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        LogUtils.logDebug(
            TAG,
            "initView() --> URL: ${currentUrl} Web loaded check: ${webLoadedCheckEnabled}"
        )
        openUrl(currentUrl)
    }

    public final override fun onDestroy() {
        // The handler exists only if openUrl reached the looper step, hence the check. The timeout
        // is removed before super.onDestroy so it cannot fire on a destroyed activity.
        if (::webLoadedHandler.isInitialized) {
            webLoadedHandler.removeCallbacks(timeoutRunnable)
        }
        super.onDestroy()
        onboardingWebView.clearWebData()
        onboardingWebView.removeAllViews()
        onboardingWebView.destroy()
        applicationContext.clearAppCache()
    }

    public open fun onIntentAction(action: String?) {}
    public open fun onCameraPermissionGranted() {}
    public open fun onCameraPermissionDenied() {}
}
