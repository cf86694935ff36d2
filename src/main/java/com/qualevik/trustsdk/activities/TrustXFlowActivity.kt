/*
 * Hosts a web flow in a WebView and turns the page's signals into activity outcomes.
 * onBeforeOpenUrl sets up the WebView: a chrome client, JavaScript, DOM storage, a tagged user
 * agent, and a JavaScript bridge named "MobileFormHandler" that calls back into this activity. The
 * page then reports ready, completed, timed out or error, and each report either reveals the
 * WebView or finishes the activity with a success or failure event. File inputs go through
 * showFileChooser, which keeps the web callback and the camera output uri in fields until
 * handleFileChooserResult hands the picked uris back. Camera permission requests are routed to a
 * permission launcher, and a grant is forwarded to the chrome client created in onBeforeOpenUrl.
 */
package com.qualevik.trustsdk.activities

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.qualevik.trustsdk.BuildConfig
import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.events.DaonEventCode
import com.qualevik.trustsdk.file_upload.TrustXContentProvider
import com.qualevik.trustsdk.flow.BaseWebViewClient
import com.qualevik.trustsdk.flow.trustx.clients.TrustXWVListener
import com.qualevik.trustsdk.flow.trustx.clients.TrustXWebChromeClient
import com.qualevik.trustsdk.flow.trustx.comms.TrustXJSWebToNative
import com.qualevik.trustsdk.flow.trustx.comms.TrustXJSWebToNativeHandler
import com.qualevik.trustsdk.flow.trustx.comms.TrustXNativeToWebHandler
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.utils.LogUtils
import java.io.File
import java.io.IOException

internal class TrustXFlowActivity : BaseFlowActivity(), TrustXWVListener, TrustXJSWebToNative {

    private val TAG = TrustXFlowActivity::class.java.simpleName

    /**
     * Web-side callback waiting for the picked files; set in showFileChooser and cleared once
     * handleFileChooserResult answers it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    /**
     * Assigned only in onBeforeOpenUrl, so onCameraPermissionGranted before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWebChromeClient: TrustXWebChromeClient
    /**
     * Content uri the camera app is told to write into; it becomes the result when the chooser
     * returns OK without any parsable uri.
     */
    private var cameraOutputUri: Uri? = null

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the activity result API requires.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleFileChooserResult(result)
    }

    /**
     * Opens this app's system details screen so the user can change the camera permission there;
     * the intent is stored in pendingIntent before it is launched.
     */
    override fun onCameraSettingsOpened() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        pendingIntent = intent
        intentResultLauncher.launch(intent)
    }

    /**
     * Once loaded, back walks the WebView history and ends the flow with WEB_APP_TERMINATED only
     * at the first page; before loading, the activity simply finishes without an event from here.
     */
    override fun onBackRequested() {
        when {
            loaded -> {
                if (onboardingWebView.canGoBack()) {
                    LogUtils.logInfo(TAG, "onBackPressed: goBack()")
                    onboardingWebView.goBack()
                } else {
                    LogUtils.logInfo(TAG, "onBackPressed: web app terminated")

                    finishWithFailure(
                        DaonEvent(
                            daonEventCode = DaonEventCode.WEB_APP_TERMINATED,
                            description = getString(R.string.web_app_session_cancelled)
                        )
                    )
                }
            }

            else -> {
                LogUtils.logInfo(TAG, "onBackPressed: ")
                this.finish()
            }
        }
    }

    /**
     * Any error message from the web side ends the flow as WEB_APP_TERMINATED, with the message as
     * the description.
     */
    override fun onError(message: String) {
        finishWithFailure(
            DaonEvent(
                daonEventCode = DaonEventCode.WEB_APP_TERMINATED,
                description = message
            )
        )
    }

    override fun onIntentAction(action: String?) {
        LogUtils.logDebug(TAG, "Intent action: $action")
    }

    override fun onWebLoaded() {
        LogUtils.logDebug(TAG, "webLoaded: ")

        // Setting loaded switches onBackRequested to history mode, and removing timeoutRunnable
        // keeps the load timeout from firing afterwards.
        loaded = true
        webLoadedHandler.removeCallbacks(timeoutRunnable)

        // Posting to the UI thread lets any thread call this while the view changes still happen
        // on the main thread.
        runOnUiThread {
            showWebView()
        }
    }

    private fun showWebView() {
        onboardingWebView.visibility = View.VISIBLE
        loadingOverlay.visibility = View.GONE
    }

    override fun onCameraPermissionGranted() {
        mWebChromeClient.grantPermission()
    }

    override fun requestPermission(permission: String) {
        LogUtils.logDebug(TAG, "onRequestPermission: $permission")

        when {
            // Only permissions whose name contains "VIDEO_CAPTURE", such as the WebView resource
            // android.webkit.resource.VIDEO_CAPTURE, start a camera permission request; any other
            // permission is only logged.
            permission.contains("VIDEO_CAPTURE") -> requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Urls are passed through unchanged.
     */
    override fun resolveUrl(url: String): String {
        return url
    }

    override fun onBeforeOpenUrl() {
        TrustXNativeToWebHandler(onboardingWebView)

        mWebChromeClient = TrustXWebChromeClient(this)
        onboardingWebView.apply {
            webViewClient = BaseWebViewClient()
            webChromeClient = mWebChromeClient
            // Lays the page out at its own viewport width, zoomed out to fit, and lets media play
            // without a user gesture.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.domStorageEnabled = true

            // Appends the SDK tags to the default agent, e.g. "Mozilla/5.0 ..." becomes
            // "Mozilla/5.0 ... [sdkVersion=1.4,compatibilityVersion=X]".
            val userAgent = String.format(
                "%s [%s,%s]",
                onboardingWebView.settings.userAgentString,
                "sdkVersion=1.4",
                "compatibilityVersion=${BuildConfig.version}"
            )
            settings.userAgentString = userAgent
            // The page's JavaScript reaches the handler as window.MobileFormHandler.
            addJavascriptInterface(
                TrustXJSWebToNativeHandler(this@TrustXFlowActivity),
                "MobileFormHandler"
            )
        }
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Only one chooser can be pending, because a new call overwrites both fields.
        this.fileChooserParams = fileChooserParams
        this.filePathCallback = filePathCallback

        val intentAndUri = prepareChooserIntent(fileChooserParams)
        // With null params the pair is null, so any earlier camera uri is reset to null.
        cameraOutputUri = intentAndUri?.second

        fileChooserLauncher.launch(intentAndUri?.first)
    }

    //Returns an Intent.ACTION_CHOOSER intent around the params' own intent, offering as initial intents:
    //an ACTION_IMAGE_CAPTURE intent (only for accepted image types) whose EXTRA_OUTPUT points at a temporary file
    //an ACTION_GET_CONTENT intent for the accepted MIME types
    //together with the camera output uri, or null when there are no params
    private fun prepareChooserIntent(
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Pair<Intent, Uri?>? {
        if (fileChooserParams == null) return null

        val acceptTypes = fileChooserParams.acceptTypes
        acceptTypes.forEach {
            LogUtils.logInfo("prepareChooserIntent: $it")
        }

        var cameraOutputUri: Uri? = null

        var intent: Array<Intent> = arrayOf()
        val acceptImages =
            acceptTypes.firstOrNull { it == "image/*" || it == "image/png" || it == "image/jpeg" || it == "image/jpg" }
        if (acceptImages != null) {
            val imageMimeType = when (acceptImages) {
                "image/*" -> "image/jpeg"
                else -> acceptImages
            }
            val imageExtension = when (imageMimeType) {
                "image/png" -> ".png"
                "image/jpg" -> ".jpg"
                "image/jpeg" -> ".jpeg"
                else -> ".png"
            }

            val cameraCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // If creating the temp file fails, the camera intent is still offered, but without
            // EXTRA_OUTPUT, and cameraOutputUri stays null.
            val tempImageFile = try {
                File.createTempFile("image_", imageExtension, cacheDir.absoluteFile)
            } catch (e: IOException) {
                null
            }
            if (tempImageFile != null) {
                val dir = File(cacheDir, "trustsdk_images")
                if (!dir.exists()) dir.mkdirs()
                val path = Uri.Builder()
                TrustXContentProvider.authority = packageName + ".trustsdk.fileprovider"

                cameraOutputUri = path
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(TrustXContentProvider.authority)
                    .appendPath(tempImageFile.name)
                    .build()

                cameraCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri)
                // Lets the camera app write through the content uri.
                cameraCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            intent = intent.plus(cameraCaptureIntent)
        }

        val fileIntent = Intent()
        fileIntent.action = Intent.ACTION_GET_CONTENT
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The wildcard type plus EXTRA_MIME_TYPES lets the picker filter by the whole accept list
        // instead of a single type.
        fileIntent.type = "*/*"
        fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)

        intent = intent.plus(fileIntent)

        // The params' own intent is the chooser's main target; the camera and get-content intents
        // appear as extra options.
        val imageCaptureAndFileChooserIntent = fileChooserParams.createIntent()

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, imageCaptureAndFileChooserIntent)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intent)

        return Pair(chooserIntent, cameraOutputUri)
    }

    //Hands the chosen uris, or else the camera output uri, to the pending web callback
    private fun handleFileChooserResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val resultData = result.data

        if (resultCode == RESULT_OK) {
            if (filePathCallback == null || fileChooserParams == null) return
            // parseResult gives null when the returned data carries no uri, which is usual when
            // the camera wrote to EXTRA_OUTPUT, so the camera uri is used instead.
            val resultUris = WebChromeClient.FileChooserParams.parseResult(resultCode, resultData)
            val uris = resultUris ?: cameraOutputUri?.let { arrayOf(it) }
            filePathCallback?.onReceiveValue(uris)
        } else {
            // Cancelling sends null, because the WebView expects every chooser callback to be
            // answered.
            filePathCallback?.onReceiveValue(null)
        }
        // Clearing the field keeps the same callback from being answered twice.
        filePathCallback = null
    }

    override fun onWebPageReady() {
        // A ready page is handled exactly like a loaded one.
        onWebLoaded();
    }

    override fun onWebCompleted() {
        // Completion finishes the activity with a WEB_SESSION_COMPLETED success event.
        finishWithSuccess(
            DaonEvent(
                daonEventCode = DaonEventCode.WEB_SESSION_COMPLETED,
                description = getString(R.string.web_app_session_completed)
            )
        )
    }

    override fun onWebTimeout() {
        // A timeout reported by the page finishes the activity with a WEB_APP_TIMEOUT failure.
        finishWithFailure(
            DaonEvent(
                daonEventCode = DaonEventCode.WEB_APP_TIMEOUT,
                description = getString(R.string.web_app_timeout)
            )
        )
    }

    companion object

}
