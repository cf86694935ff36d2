/*
 * Wraps Android NFC APIs. It checks availability and enabled state through the default NfcAdapter,
 * and HCE support through PackageManager. It also reads and requests the payment-category default
 * for one fixed HCE service component. Both payment methods build that component with the same
 * private helper, so they always target the same service.
 */
package nfc

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation

class NfcHelper {

    /**
     * NfcAdapter.getDefaultAdapter returns null on devices without NFC, and
     * CardEmulation.getInstance does not accept a null adapter, so such a device answers false.
     */
    fun isDefaultPaymentService(activity: Activity): Boolean {

        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity) ?: return false
        val cardEmulation = CardEmulation.getInstance(nfcAdapter)

        return cardEmulation.isDefaultServiceForCategory(
            defaultServiceComponent(activity),
            CardEmulation.CATEGORY_PAYMENT
        )
    }

    fun openDefaultPaymentSettings(activity: Activity) {

        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // ACTION_CHANGE_DEFAULT opens the system prompt asking the user to make the given
        // component the default for the given category.
        intent.action = CardEmulation.ACTION_CHANGE_DEFAULT
        intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, defaultServiceComponent(activity))
        intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)

        activity.startActivity(intent)
    }

    /**
     * Pairs the caller's package with HCE_SERVICE_CLASS; the class is named as a string, so a
     * rename is not caught at compile time.
     */
    private fun defaultServiceComponent(activity: Activity): ComponentName {
        return ComponentName(activity, HCE_SERVICE_CLASS)
    }

    fun isNfcEnabled(context: Context): Boolean {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        // A null adapter means the device has no NFC, so this returns false instead of throwing.
        return nfcAdapter != null && nfcAdapter.isEnabled
    }

    fun supportsHce(activity: Activity): Boolean {
        return activity.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
    }

    fun isNfcAvailable(context: Context): Boolean {
        return NfcAdapter.getDefaultAdapter(context) != null
    }

    companion object NfcHelperCompanion {
        private const val HCE_SERVICE_CLASS = "com.galtador.welrotec.d1.d1pay.D1HCEService"
    }

}
