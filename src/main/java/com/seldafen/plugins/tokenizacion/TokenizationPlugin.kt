/*
 * Routes Cordova action names from JavaScript to NFC, digital-card and device-security helpers,
 * and reports each helper's integer code back through the CallbackContext. Each helper call is
 * wrapped in one of three paths: executeAndReport sends the code at once, executeAsync leaves the
 * answer to the helper's callback unless the code is negative, and executeWithDeviceCheck first
 * requires isDeviceSecure2 to pass. Every report goes through sendResult, which turns the code
 * into a Cordova status and a JSON body. pluginInitialize must run before any action, because it
 * sets the helpers the dispatch uses.
 */
package com.seldafen.plugins.tokenizacion

import com.seldafen.plugins.tokenizacion.digitalcard.DigitalCardPlugin
import nfc.NfcCordovaActions
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.security.DeviceSecurityChecker
import app.security.DeviceSecurityPlugin

class TokenizationPlugin : CordovaPlugin() {

    /**
     * These lateinit fields are only assigned in pluginInitialize, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nfcExecutor: NfcCordovaActions
    private lateinit var d1Executor: DigitalCardPlugin
    private lateinit var deviceExecutor: DeviceSecurityPlugin
    private lateinit var deviceService: DeviceSecurityChecker

    // Runs the action only on a trusted device; otherwise reports -97
    private fun executeWithDeviceCheck(
        callbackContext: CallbackContext,
        executable: () -> Int,
    ): Int {
        // The check uses the Android context from the Cordova interface; the executable runs only
        // when the check returns true.
        return if (deviceService.isDeviceSecure2(cordova.context)) {
            executeAsync(callbackContext, executable)
        } else {
            // A negative code resolves to ERROR, so JavaScript receives an error whose body has
            // code -97 and no data key.
            sendResult(-97, callbackContext, null)
            -97
        }
    }

    /**
     * Every code is sent exactly once here, including zero, which resolveStatus turns into
     * INVALID_ACTION.
     */
    private fun executeAndReport(
        callbackContext: CallbackContext,
        executable: () -> Int,
    ): Int {
        val resultCode = executable()
        sendResult(resultCode, callbackContext, null)
        return resultCode
    }

    private fun executeAsync(
        callbackContext: CallbackContext,
        executable: () -> Int,
    ): Int {
        // Used for actions that answer later through their callback. A code given back at once is
        // an argument error that no callback follows, so it is sent here.
        val resultCode = executable()
        // For example, a helper returning -3 is reported at once as ERROR with code -3. A zero or
        // positive code sends nothing here and is left to the helper's callback.
        if (resultCode < 0) {
            sendResult(resultCode, callbackContext, null)
        }
        return resultCode
    }

    @Throws(JSONException::class)
    private fun dispatchAction(
        action: String?,
        args: JSONArray?,
        callbackContext: CallbackContext,
    ): Int {
        // A null or unrecognised action matches no branch and falls through to the default report
        // below.
        when (action) {
            "isDeviceSecure" -> return executeAndReport(callbackContext) {
                deviceExecutor.checkDeviceSecure(cordova)
            }

            "supportsNfc" -> return executeAndReport(callbackContext) {
                nfcExecutor.isNfcAvailable(cordova)
            }

            "hasNfcEnabled" -> return executeAndReport(callbackContext) {
                nfcExecutor.isNfcEnabled(cordova)
            }

            "hasNfcTapAndPayDefault" -> return executeAndReport(callbackContext) {
                nfcExecutor.isDefaultPaymentService(cordova)
            }

            "setNfcTapAndPayDefault" -> return executeAndReport(callbackContext) {
                nfcExecutor.openDefaultPaymentSettings(cordova)
            }

            "isEligibleForNfcPayment" -> return executeAndReport(callbackContext) {
                nfcExecutor.isHceSupported(cordova)
            }

            "initializeD1Api" -> return executeAndReport(callbackContext) {
                d1Executor.setupIssuer(cordova, args)
            }

            "configureD1Api" -> return executeAsync(callbackContext) { d1Executor.enrollConsumer(
                cordova,
                args,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            } }

            "logInD1Api" -> return executeAsync(callbackContext) { d1Executor.provisionCard(
                cordova,
                args,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            } }

            "logOutD1Api" -> return d1Executor.loadWallets(
                cordova,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            }

            "finishD1Pay" -> return executeAndReport(callbackContext) {
                d1Executor.stopListening()
            }

            "startD1Pay" -> return executeWithDeviceCheck(callbackContext) {
                // When the device check passes, the result reaches JavaScript through this lambda,
                // or at once when the arguments are wrong (executeAsync sends that code).
                d1Executor.resumeCard(
                    cordova,
                    args,
                ) { resultCode ->
                    sendResult(resultCode, callbackContext, null)
                }
            }

            "resetD1Api" -> return executeAndReport(callbackContext) {
                d1Executor.clearCache(cordova)
            }

            "isD1ReplenishmentNeeded" -> return executeAsync(callbackContext) { d1Executor.checkEnrollment(
                cordova,
                args,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            } }

            "replenishD1Credentials" -> return executeWithDeviceCheck(callbackContext) {
                d1Executor.deleteCard(
                    cordova,
                    args,
                ) { resultCode ->
                    sendResult(resultCode, callbackContext, null)
                }
            }

            "getD1Businesses" -> return executeAsync(callbackContext) { d1Executor.getCards(
                cordova,
                args,
            ) { resultCode, data ->
                sendResult(resultCode, callbackContext, data)
            } }

            "digitizeD1Card" -> return executeWithDeviceCheck(callbackContext) {
                d1Executor.setCardInProgress(
                    cordova,
                    args,
                ) { resultCode ->
                    sendResult(resultCode, callbackContext, null)
                }
            }

            "updateD1Business" -> return executeAsync(callbackContext) { d1Executor.pushCard(
                cordova,
                args,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            } }

            "updateD1PushToken" -> return d1Executor.registerWallet(
                cordova,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            }

            "getD1CardState" -> return executeAsync(callbackContext) { d1Executor.getCardStatus(
                cordova,
                args,
            ) { resultCode ->
                sendResult(resultCode, callbackContext, null)
            } }

            "getD1CardDigitizationState" -> return executeWithDeviceCheck(
                callbackContext,
            ) {
                d1Executor.getCardState(cordova, args) { resultCode ->
                    sendResult(resultCode, callbackContext, null)
                }
            }
        }

        // Code 0 maps to INVALID_ACTION, and execute then returns false for this action.
        sendResult(0, callbackContext, null)
        return 0
    }

    /**
     * Mapping examples: 5 gives OK, -2 gives ERROR, and 0 gives INVALID_ACTION.
     */
    private fun resolveStatus(resultCode: Int): PluginResult.Status {
        return if (isOk(resultCode)) {
            if (isPositive(resultCode)) {
                PluginResult.Status.OK
            } else {
                PluginResult.Status.ERROR
            }
        } else {
            PluginResult.Status.INVALID_ACTION
        }
    }

    /**
     * This method is public and can be called from the helper callbacks after dispatch has
     * returned. Each call sends one PluginResult.
     */
    fun sendResult(
        resultCode: Int,
        callbackContext: CallbackContext,
        data: Any? = null,
    ) {
        callbackContext.sendPluginResult(
            PluginResult(resolveStatus(resultCode), buildResultJson(resultCode, data)),
        )
    }

    override fun pluginInitialize() {
        nfcExecutor = NfcCordovaActions()
        d1Executor = DigitalCardPlugin()
        deviceExecutor = DeviceSecurityPlugin()
        deviceService = DeviceSecurityChecker.getInstance()
    }

    /**
     * This returns true for any nonzero code, negatives included, so an ERROR result still counts
     * as handled.
     */
    private fun isOk(resultCode: Int): Boolean {
        return resultCode != 0
    }

    private fun isPositive(resultCode: Int): Boolean {
        return resultCode > 0
    }

    @Throws(JSONException::class)
    override fun execute(
        action: String?,
        args: JSONArray?,
        callbackContext: CallbackContext,
    ): Boolean {
        val resultCode = dispatchAction(action, args, callbackContext)
        // Cordova receives true for every nonzero code; only the zero code gives false.
        return isOk(resultCode)
    }

    private fun buildResultJson(
        resultCode: Int,
        data: Any?,
    ): JSONObject {
        // With org.json, putting a null value removes the key, so results without data carry only
        // the code field.
        return JSONObject()
            .put(KEY_CODE, resultCode)
            .put(KEY_DATA, data)
    }

    companion object {
        private const val KEY_CODE = "code"
        private const val KEY_DATA = "data"
    }
}
