/*
 * Hosts a web onboarding page in a WebView and gives it native services: camera permission,
 * reading the document's machine-readable zone (MRZ) from an image, and reading the document chip
 * over NFC. The page calls in through SaasJSWebToNativeHandler, which is registered as
 * "MobileFormHandler". Results go back to the page as script calls through nativeToWebHandler. The
 * NFC path needs a set order: onCheckNfcAvailability creates nfcReader, an OCR pass sets mrzText,
 * and then onNfcChallenge builds the passport parameters and shows the scan dialog. The dispatch
 * state, the scanning state and the cancel and background flags are shared between the lifecycle
 * callbacks and the reader callbacks.
 */
package com.qualevik.trustsdk.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.qualevik.sdk.nfc.NFCReader
import com.qualevik.sdk.nfc.TagData
import com.qualevik.sdk.nfc.TagReaderCallback
import com.qualevik.sdk.nfc.TagReaderInfo
import com.qualevik.sdk.nfc.reader.passport.PassportParameters
import com.qualevik.sdk.nfc.util.MRZRecognizer
import com.qualevik.trustsdk.BuildConfig
import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.enums.NFCDispatchState
import com.qualevik.trustsdk.enums.NFCScanningState
import com.qualevik.trustsdk.events.DaonEventCode
import com.qualevik.trustsdk.flow.BaseWebViewClient
import com.qualevik.trustsdk.flow.saas.clients.SaasWVListener
import com.qualevik.trustsdk.flow.saas.clients.SaasWebChromeClient
import com.qualevik.trustsdk.flow.saas.comms.SaasJSWebToNative
import com.qualevik.trustsdk.flow.saas.comms.SaasJSWebToNativeHandler
import com.qualevik.trustsdk.flow.saas.comms.SaasNativeToWebHandler
import com.qualevik.trustsdk.model.DaonEvent
import com.qualevik.trustsdk.nfc.INFCDialogActionListener
import com.qualevik.trustsdk.nfc.NFCCustomDialog
import com.qualevik.trustsdk.nfc.NFCScanState
import com.qualevik.trustsdk.utils.LogUtils
import com.qualevik.trustsdk.utils.buildStatusText
import com.qualevik.trustsdk.utils.formatCall
import com.qualevik.trustsdk.utils.hasTagIssue306
import com.qualevik.trustsdk.utils.postScript
import org.json.JSONObject
import com.qualevik.trustsdk.utils.localization.LocalizationKeys
import com.qualevik.trustsdk.utils.localization.LocalizationUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

internal class SaasFlowActivity : BaseFlowActivity(),
    TagReaderCallback,
    SaasWVListener,
    SaasJSWebToNative,
    INFCDialogActionListener {

    private val logTag = SaasFlowActivity::class.java.simpleName
    /**
     * Set by onPause and onCancelRequested and cleared by onResume. While it is set, both reader
     * callbacks report an interrupted read instead of a result, and then clear it.
     */
    private var isNfcCancelled = false
    /**
     * Starts empty, so localizationStrings is first built for the empty language. It is rebuilt
     * when a "lang" URL parameter is found or when the page sends a language tag.
     */
    private var language: String = ""
    private var localizationStrings: HashMap<LocalizationKeys, String> =
        LocalizationUtils.getStringsForLanguage(language)

    /**
     * Set only in onTrimMemory while a scan is in progress, and read only by tagReaderDidFinish.
     */
    private var isBackgrounded = false
    /**
     * A new dialog is created on each initNfcReader call. It receives progress text from
     * tagReaderInformation and is dismissed through dismissNfcDialogAsync.
     */
    private var nfcCustomDialog: NFCCustomDialog? = null

    /**
     * Lets enableNfcDispatch and disableNfcDispatch call the reader only on a real change, so
     * repeated enable or disable calls from the lifecycle and page callbacks do nothing.
     */
    private var nfcDispatchState = NFCDispatchState.DISABLED
    /**
     * Set to IN_PROGRESS by onNewIntent and back to IDLE on back, cancel, finish or failure.
     * onTrimMemory reads it.
     */
    private var nfcScanningState = NFCScanningState.IDLE

    // NFC related
    private lateinit var nfcReader: NFCReader
    /**
     * Assigned only by processOcrText. initNfcReader reads it, so a scan started before any
     * successful OCR throws UninitializedPropertyAccessException.
     */
    private lateinit var mrzText: String
    private lateinit var nfcChallenge: String
    /**
     * Stays null until initNfcReader runs. onNewIntent ignores tags while it is null.
     */
    private var passportParameters: PassportParameters? = null

    // Handlers
    private lateinit var nativeToWebHandler: SaasNativeToWebHandler
    /**
     * Kept as a field so that onCameraPermissionGranted can later grant the request this client is
     * holding.
     */
    private lateinit var webChromeClient: SaasWebChromeClient

    // License
    private var licenseFileName: String = "license.txt"

    companion object {
        /**
         * Matched as a substring, so the WebView resource name
         * android.webkit.resource.VIDEO_CAPTURE matches.
         */
        private const val PERMISSION_ACTION = "VIDEO_CAPTURE"
    }

    /**
     * Back navigation first walks the WebView history. Once the history is empty, a loaded page
     * gets onMobileBackPressed so it can decide what to do. Before the page loads, the activity
     * simply closes.
     */
    override fun onBackRequested() {
        nfcScanningState = NFCScanningState.IDLE
        if (onboardingWebView.canGoBack()) {
            LogUtils.logInfo(logTag, "onBackPressed: goBack()")
            onboardingWebView.goBack()
        } else {
            if (loaded) {
                LogUtils.logInfo(logTag, "onBackPressed: onMobileBackPressed()")
                LogUtils.logDebug("onMobileBackPressed: ")
                nativeToWebHandler.webView.postScript(formatCall("onMobileBackPressed"))
            } else {
                LogUtils.logInfo(logTag, "onBackPressed: ")
                finish()
            }
        }
    }

    override fun onPageIntroBackPress() {
        nfcScanningState = NFCScanningState.IDLE
        finishWithFailure(DaonEvent(DaonEventCode.WEB_APP_TERMINATED, getString(R.string.web_app_terminated)))
    }

    /**
     * The page is told about the denial before the activity finishes with a failure event.
     */
    override fun onCameraPermissionDenied() {
        LogUtils.logDebug("onCameraPermissionNotGranted: ")
        nativeToWebHandler.webView.postScript(formatCall("onCameraPermissionNotGranted"))
        finishWithFailure(DaonEvent(DaonEventCode.CAMERA_PERMISSION_DENIED, getString(R.string.camera_permission_error)))
    }

    override fun onCameraPermissionGranted() {
        webChromeClient.grantPermission()
    }

    /**
     * Only video capture requests start the camera permission prompt. Other resource requests are
     * logged and left unanswered here.
     */
    override fun onResourceRequested(permission: String) {
        LogUtils.logDebug(logTag, "onRequestPermission: $permission")
        if (permission.contains(PERMISSION_ACTION)) {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Maps status codes sent by the page to outcomes. 100 finishes with success. 101, 102, 400 and
     * any unknown code finish as WEB_APP_TERMINATED, each with its own message. 401 finishes as an
     * expired session, and 601 as an incompatible version. 200, 600 and 602 are only logged. 201
     * stops NFC dispatch and closes the dialog but keeps the activity open.
     */
    override fun onDaonCallback(callbackCode: Int) {
        when (callbackCode) {
            100 -> finishWithSuccess(
                DaonEvent(
                    DaonEventCode.WEB_SESSION_COMPLETED,
                    getString(R.string.onboarding_application_approved)
                )
            )
            101 -> finishWithFailure(
                DaonEvent(
                    DaonEventCode.WEB_APP_TERMINATED,
                    getString(R.string.onboarding_application_declined)
                )
            )
            400 -> finishWithFailure(
                DaonEvent(
                    DaonEventCode.WEB_APP_TERMINATED,
                    getString(R.string.bad_request_error)
                )
            )
            401 -> finishWithFailure(
                DaonEvent(
                    DaonEventCode.WEB_SESSION_EXPIRED,
                    getString(R.string.web_session_expired)
                )
            )
            102 -> finishWithFailure(
                DaonEvent(
                    DaonEventCode.WEB_APP_TERMINATED,
                    getString(R.string.onboarding_application_review)
                )
            )
            200 -> {
                LogUtils.logInfo("daonCallback: Internet connection restored")
            }
            201 -> {
                LogUtils.logInfo("daonCallback: No internet connection")
                disableNfcDispatch()
                dismissNfcDialogAsync()
            }
            601 -> {
                // Cancels the pending load timeout before finishing, so the timeout cannot also
                // fire for this session.
                webLoadedHandler.removeCallbacks(timeoutRunnable)
                finishWithFailure(
                    DaonEvent(
                        DaonEventCode.VERSION_NOT_COMPATIBLE,
                        getString(R.string.version_error)
                    )
                )
            }
            600 -> {
                LogUtils.logInfo("daonCallback: Version not latest")
            }
            602 -> {
                LogUtils.logInfo("daonCallback: Version not available")
            }
            else -> finishWithFailure(
                DaonEvent(
                    DaonEventCode.WEB_APP_TERMINATED,
                    getString(R.string.generic_error_message)
                )
            )
        }
    }

    /**
     * Runs before the URL loads, so both handlers and the JavaScript bridge exist before the page
     * can call native code.
     */
    override fun onBeforeOpenUrl() {
        nativeToWebHandler = SaasNativeToWebHandler(onboardingWebView)
        webChromeClient = SaasWebChromeClient(this)

        onboardingWebView.apply {
            webViewClient = BaseWebViewClient()
            // The qualifier is needed because inside apply, a bare webChromeClient would refer to
            // the WebView's own property.
            webChromeClient = this@SaasFlowActivity.webChromeClient
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
                mediaPlaybackRequiresUserGesture = false
                domStorageEnabled = true
            }
            // The page reaches native code through a global object named MobileFormHandler.
            addJavascriptInterface(SaasJSWebToNativeHandler(this@SaasFlowActivity), "MobileFormHandler")
        }
    }

    override fun onWebPageReady() {
        onWebLoaded()
    }

    override fun resolveUrl(url: String): String {
        // Joins with "&", so the URL must already carry a query string. For example, "p?x=1"
        // becomes "p?x=1&sdkVersion=1.4&platform=ANDROID&compatibilityVersion=" followed by
        // BuildConfig.version.
        return "$url&sdkVersion=1.4&platform=ANDROID&compatibilityVersion=${BuildConfig.version}"
    }

    override fun handleUrlParameters(url: String) {
        val uri = Uri.parse(url)
        var parameterName: String

        // Any parameter whose name starts with "lang", such as "lang" or "language", sets the
        // language. If several match, the last one iterated wins.
        for (paramName in uri.queryParameterNames) {
            parameterName = paramName
            when {
                parameterName.startsWith("lang") -> language = "${uri.getQueryParameter(parameterName)}"
            }
        }
        // With no matching parameter, the strings built at construction stay in use.
        if (language != "") {
            localizationStrings = LocalizationUtils.getStringsForLanguage(language)
        }
        super.handleUrlParameters(url)
    }

    override fun onLanguageTag(tag: String) {
        LogUtils.logDebug(logTag, "setLanguageTag: $tag")
        localizationStrings = LocalizationUtils.getStringsForLanguage(tag)
    }

    private fun showWebView() {
        onboardingWebView.visibility = View.VISIBLE
        loadingOverlay.visibility = View.GONE
    }

    /**
     * Marks the page as loaded, which changes back handling, and stops the load timeout. The
     * WebView is shown on the UI thread because this can be reached from JavaScript interface
     * calls, which WebView runs off the main thread.
     */
    override fun onWebLoaded() {
        LogUtils.logDebug(logTag, "webLoaded: ")
        loaded = true
        webLoadedHandler.removeCallbacks(timeoutRunnable)
        LogUtils.logDebug("onWebLoaded: ")
        nativeToWebHandler.webView.postScript(formatCall("onWebLoaded"))
        runOnUiThread {
            showWebView()
        }
    }

    /**
     * ML Kit recognition is asynchronous, and the outcome arrives in one of the two listeners.
     * Rotation 0 means the bitmap is treated as already upright.
     */
    override fun onDocumentImage(documentImage: Bitmap) {
        val mrzRecognizer = MRZRecognizer()
        val inputImage = InputImage.fromBitmap(documentImage, 0)
        val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        textRecognizer.process(inputImage)
            .addOnSuccessListener { visionText ->
                processOcrText(mrzRecognizer, visionText)
            }.addOnFailureListener { extractedText ->
                onTextDetectionFailed(extractedText)
            }
    }

    /**
     * Makes two passes over the recognised text. The first feeds each line to process at LOW
     * accuracy and stops at the first block that yields an MRZ. The second runs only if the first
     * found nothing; it hands all line texts of a block to processBAC. Success is posted only when
     * getBAC can build an access key. Failure is posted only when neither pass found any MRZ text.
     */
    private fun processOcrText(mrzRecognizer: MRZRecognizer, visionText: Text) {
        var recognisedText: String? = null
        // Try to read the MRZ line by line
        for (block in visionText.textBlocks) {
            for (line in block.lines) {
                recognisedText = mrzRecognizer.process(line.text, MRZRecognizer.Accuracy.LOW)
            }
            if (recognisedText != null) {
                mrzText = recognisedText
                val bac = MRZRecognizer.getBAC(mrzText)
                if (bac != null) {
                    LogUtils.logDebug("onOcrReadingSuccess: ")
                    nativeToWebHandler.webView.postScript(formatCall("onOcrReadingSuccess"))
                }
                break
            }
        }
        // Try to read the MRZ from the lines of whole text blocks, when the line-by-line pass found none
        if (recognisedText == null) for (block in visionText.textBlocks) {
            recognisedText = mrzRecognizer.processBAC(block.lines.map { it.text })
            if (recognisedText != null) {
                mrzText = recognisedText
                val bac = MRZRecognizer.getBAC(mrzText)
                if (bac != null) {
                    LogUtils.logDebug("onOcrReadingSuccess: ")
                    nativeToWebHandler.webView.postScript(formatCall("onOcrReadingSuccess"))
                }
                break
            }
        }
        LogUtils.logDebug(logTag, "onWebViewDataObtained: ${recognisedText != null}")
        if (recognisedText == null) {
            reportOcrFailure("OCR could not be read")
        }
    }

    /**
     * Stores the challenge for the passport parameters. initNfcReader runs on the UI thread
     * because it shows a dialog.
     */
    override fun onNfcChallenge(nfcChallenge: String) {
        LogUtils.logDebug(logTag, "Start NFC Scan")
        this.nfcChallenge = nfcChallenge
        runOnUiThread {
            initNfcReader()
        }
    }

    private fun reportOcrFailure(failureMessage: String?) {
        LogUtils.logDebug(logTag, "$failureMessage")
        LogUtils.logDebug("onOcrReadingFailed: $failureMessage")
        // A null message is sent as JSONObject.NULL, so the page receives null rather than the
        // text "null".
        nativeToWebHandler.webView.postScript(formatCall("onOcrReadingFailed", failureMessage ?: JSONObject.NULL))
    }

    private fun onTextDetectionFailed(extractedText: Exception?) {
        LogUtils.logDebug(logTag, "On-device Text detection fail")
        reportOcrFailure(extractedText?.message)
    }

    /**
     * Needs nfcReader from checkNfcAvailability and mrzText from OCR. If NFC is off, the page is
     * told and nothing else happens.
     */
    private fun initNfcReader() {
        if (!nfcReader.isEnabled) {
            LogUtils.logDebug(logTag, "initNFCReader --> NFC is not enabled")
            LogUtils.logDebug("onNfcNotEnabled: ")
            nativeToWebHandler.webView.postScript(formatCall(
                    "onNFCNotEnabled",
                    "disabled"
                )
            )
        } else {
            // Dispatch is switched on before the key check and switched off again if no key can be
            // built.
            enableNfcDispatch()
            // NFC is enabled --> start scanning
            val bac = MRZRecognizer.getBAC(mrzText)
            if (bac == null) {
                // The read MRZ gives no access key, so the chip cannot be opened: the scan fails.
                disableNfcDispatch()
                nativeToWebHandler.notifyNfcReadingFailed(getString(R.string.nfc_scan_data_incomplete))
                return
            }
            val documentNumber = bac.documentNumber
            val dateOfBirth = bac.dateOfBirth
            val dateOfExpiry = bac.dateOfExpiry
            // The chip access key comes from the document number, date of birth and expiry date
            // taken from the MRZ.
            passportParameters = PassportParameters(documentNumber, dateOfBirth, dateOfExpiry)
            passportParameters?.apply {
                enablePhoto(true)
                enablePACEAuthentication(true)
                enableRawData(true)
                setSignatureAlgorithm("")
                setDigestAlgorithm("SHA1")
                // The challenge received from the page goes to the reader with the other read
                // options.
                setChallenge(nfcChallenge)
            }
            nfcCustomDialog = NFCCustomDialog(this).also {
                it.localizationStrings = localizationStrings
                it.nfcActionListener = this
            }
            nfcCustomDialog?.apply {
                // Not cancelable, so the dialog closes only through its listener callbacks or
                // through dismissNfcDialogAsync.
                setCancelable(false)
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val attrs = attributes
                    attrs.apply {
                        gravity = Gravity.BOTTOM
                        // Clears only the dim flag by ANDing with its inverse, which keeps the
                        // other window flags.
                        flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    }
                    show()
                    // The size is set after show() and written back through attributes, so the
                    // window spans the full width and wraps its height.
                    attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                    attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
                    attributes = attrs
                }
            }
        }
    }

    override fun onCheckNfcAvailability() {
        runOnUiThread {
            checkNfcAvailability()
        }
    }

    private fun checkNfcAvailability() {
        // A new reader is created on every availability check, which replaces any earlier one.
        nfcReader = NFCReader(this, licenseFileName, false)

        if (nfcReader.isSupported) {
            LogUtils.logDebug(logTag, "checkNFCAvailability --> NFC is supported")
            LogUtils.logDebug("onNfcSupported: ")
            nativeToWebHandler.webView.postScript(formatCall("onNFCSupported"))
        } else {
            LogUtils.logDebug(logTag, "checkNFCAvailability --> NFC is not supported")
            LogUtils.logDebug("onNfcNotSupported: ")
            nativeToWebHandler.webView.postScript(formatCall("onNFCNotSupported"))
        }
    }

    /**
     * Opens the system NFC settings. The return is handled in onIntentAction under
     * ACTION_NFC_SETTINGS.
     */
    override fun onEnableNfcSetting() {
        LogUtils.logDebug(logTag, "onEnableNFC: ")
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        pendingIntent = intent
        intentResultLauncher.launch(intent)
    }

    override fun onCancelRequested() {
        nfcScanningState = NFCScanningState.IDLE
        LogUtils.logDebug(logTag, "onScanCanceled: ")
        disableNfcDispatch()
        LogUtils.logDebug("onNfcScanCanceled: ")
        nativeToWebHandler.webView.postScript(formatCall("onNfcScanCanceled"))
        this.isNfcCancelled = true
    }

    /**
     * Only the NFC settings return is handled. The page is told only if NFC is now enabled;
     * otherwise nothing is sent.
     */
    override fun onIntentAction(action: String?) {
        LogUtils.logDebug(logTag, "Intent action: $action")
        when (action) {
            Settings.ACTION_NFC_SETTINGS -> {
                when {
                    nfcReader.isEnabled -> {
                        LogUtils.logDebug("onNfcEnabled: ")
                        nativeToWebHandler.webView.postScript(formatCall("onNfcEnabled"))
                    }
                }
            }
        }
    }

    /**
     * While dispatch is enabled, discovered tags arrive as new intents. Only TECH_DISCOVERED
     * intents are read, and only once passport parameters exist.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.logDebug(logTag, "onNewIntent: ${intent.action}")
        val params = passportParameters
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action && params != null) {
            LogUtils.logDebug(logTag, "onNewIntent() --> params $params")
            nfcReader.read(intent, params, this)
        }
        nfcScanningState = NFCScanningState.IN_PROGRESS
    }

    /**
     * An interrupted scan, from cancel, pause or the UI being hidden, is reported as interrupted
     * and both flags are reset. Otherwise the dialog shows success or failure before the result is
     * handled.
     */
    override fun tagReaderDidFinish(data: TagData) {
        nfcScanningState = NFCScanningState.IDLE
        LogUtils.logDebug(logTag, "NFC reader finished")
        LogUtils.logDebug(logTag, "NFC reader finished --> issues: ${data.issues()}")
        LogUtils.logDebug(logTag, "NFC reader finished --> cancel: $isNfcCancelled background: $isBackgrounded NFC scanning state: ${nfcScanningState.name}")

        if (isNfcCancelled || isBackgrounded) {
            isNfcCancelled = false
            isBackgrounded = false
            nativeToWebHandler.notifyNfcReadingFailed(
                getString(R.string.nfc_reading_interrupted_error)
            )
            dismissNfcDialogAsync()
        } else {
            // A result carrying tag issue 306 is treated as a failed scan, not as data.
            val isScanError = data.hasTagIssue306()
            nfcCustomDialog?.setScanState(if (isScanError) NFCScanState.FAIL else NFCScanState.SUCCESS)
            disableNfcDispatch()
            // The 2000 ms delay keeps the dialog's success or failure state visible before it is
            // dismissed and the page is told.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    handleNfcRead(isScanError, data)
                }, 2000
            )
        }
    }

    private fun handleNfcRead(isScanError: Boolean, data: TagData) {
        dismissNfcDialogAsync()
        if (isScanError) {
            nativeToWebHandler.notifyNfcReadingFailed(
                getString(R.string.nfc_scan_data_incomplete)
            )
        } else {
            val jsonObject = data.toJSON()
            LogUtils.logDebug("onNfcDataRead: ")
            nativeToWebHandler.webView.postScript(formatCall(
                    "onNfcDataRead",
                    jsonObject
                )
            )
        }
    }

    /**
     * Mirrors tagReaderDidFinish. However, only the cancel flag counts as an interruption here;
     * the background flag is cleared but not checked.
     */
    override fun tagReaderFailed(exitCode: Short, reason: String?) {
        nfcScanningState = NFCScanningState.IDLE
        LogUtils.logDebug(logTag, "NFC reader failed --> reason: $reason  $isNfcCancelled")

        if (isNfcCancelled) {
            isNfcCancelled = false
            isBackgrounded = false
            nativeToWebHandler.notifyNfcReadingFailed(
                getString(R.string.nfc_reading_interrupted_error)
            )
            dismissNfcDialogAsync()
        } else {
            nfcCustomDialog?.setScanState(NFCScanState.FAIL)
            disableNfcDispatch()
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    handleNfcFailure(reason)
                }, 2000
            )
        }
    }

    private fun handleNfcFailure(reason: String?){
        dismissNfcDialogAsync()
        nativeToWebHandler.notifyNfcReadingFailed(
            reason
        )
    }

    /**
     * Progress updates always set the dialog state. The status text is replaced only while the
     * dialog is showing.
     */
    override fun tagReaderInformation(info: TagReaderInfo) {
        val dialog = nfcCustomDialog
        dialog?.setScanState(NFCScanState.IN_PROGRESS)
        if (dialog?.isShowing == true) {
            val nfcMessages = info.buildStatusText(localizationStrings, this@SaasFlowActivity)
            dialog.tvNFCScanMessage.apply {
                this.text = nfcMessages
                this.requestFocus()
            }
        }
    }

    override fun onDismissNfcDialog() {
        LogUtils.logDebug(logTag, "onDismissNFCDialog: ")
        disableNfcDispatch()
        dismissNfcDialogAsync()
    }

    override fun onNfcScanTimeout() {
        disableNfcDispatch()
        dismissNfcDialogAsync()
    }

    /**
     * Pausing marks any running scan as cancelled and stops dispatch, because dispatch only works
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.logDebug(logTag, "onPause: ")
        isNfcCancelled = true
        disableNfcDispatch()
    }

    /**
     * Re-enables dispatch, clears the cancel flag and restarts the animation of a dialog that is
     * still showing.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.logDebug(logTag, "onResume: ")
        enableNfcDispatch()
        isNfcCancelled = false
        val nfcCustomDialog = nfcCustomDialog
        if (nfcCustomDialog != null) {
            if (nfcCustomDialog.isShowing) {
                nfcCustomDialog.vvNFCAnimation.start()
            }
        }
    }

    private fun dismissNfcDialog() {
        nfcCustomDialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    /**
     * Reader and page callbacks can arrive off the main thread, so dismissal is posted to the UI
     * thread.
     */
    private fun dismissNfcDialogAsync() {
        runOnUiThread {
            dismissNfcDialog()
        }
    }

    /**
     * When the UI is hidden during a scan, the result is treated as interrupted in
     * tagReaderDidFinish.
     */
    override fun onTrimMemory(level: Int) {
        LogUtils.logDebug(logTag, "onTrimMemory() --> NFC scanning state: ${nfcScanningState.name}")
        when (level) {
            TRIM_MEMORY_UI_HIDDEN -> {
                if (nfcScanningState == NFCScanningState.IN_PROGRESS) {
                    isBackgrounded = true
                }
            }
        }
    }

    /**
     * The isInitialized check allows this to run from onResume before any availability check. If
     * enable throws, the state stays DISABLED, so a later onResume tries again.
     */
    private fun enableNfcDispatch() {
        LogUtils.logDebug(logTag, "enableNFCDispatch: ${nfcDispatchState.name}")
        // enable nfc ONLY IF it has been disabled && reader has been initialized
        if (nfcDispatchState == NFCDispatchState.DISABLED && ::nfcReader.isInitialized) {
            try {
                nfcReader.enable()
                nfcDispatchState = NFCDispatchState.ENABLED
            } catch (e: IllegalStateException) {
                LogUtils.logDebug(logTag, "enableNFCDispatch: Activity must be in resumed state")
                nfcDispatchState = NFCDispatchState.DISABLED
            }
        }
    }

    /**
     * No initialization check is needed here, because ENABLED is set only after nfcReader has been
     * initialized.
     */
    private fun disableNfcDispatch() {
        LogUtils.logDebug(logTag, "disableNFCDispatch: ${nfcDispatchState.name}")
        if (nfcDispatchState == NFCDispatchState.ENABLED) {
            nfcReader.disable()
            nfcDispatchState = NFCDispatchState.DISABLED
        }
    }
}
