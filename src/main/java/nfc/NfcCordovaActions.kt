/*
 * Turns NfcHelper's boolean NFC checks into integer result codes for Cordova callers. Adapter
 * lookups use the Cordova context; payment-service and HCE checks use its activity.
 */
package nfc

import org.apache.cordova.CordovaInterface

// Each check answers with its own pair of result codes.
class NfcCordovaActions {

    private val nfcHelper: NfcHelper = NfcHelper()

    fun isNfcEnabled(cordova: CordovaInterface): Int {
        return if (nfcHelper.isNfcEnabled(cordova.context)) 103 else 104
    }

    fun isDefaultPaymentService(cordova: CordovaInterface): Int {
        return if (nfcHelper.isDefaultPaymentService(cordova.activity)) 107 else 108
    }

    fun isHceSupported(cordova: CordovaInterface): Int {
        return if (nfcHelper.supportsHce(cordova.activity)) 105 else 106
    }

    /**
     * Starts the settings screen and always returns 1, whatever the user then chooses there.
     */
    fun openDefaultPaymentSettings(cordova: CordovaInterface): Int {
        nfcHelper.openDefaultPaymentSettings(cordova.activity)
        return 1
    }

    fun isNfcAvailable(cordova: CordovaInterface): Int {
        return if (nfcHelper.isNfcAvailable(cordova.context)) 101 else 102
    }

}
