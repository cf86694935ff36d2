/*
 * Holds string keys for NFC capability and tap-and-pay default queries, plus one key for setting
 * that default.
 */
package nfc

object NfcFeatureKeys {
    const val SUPPORTS_NFC = "supportsNfc"
    const val HAS_NFC_ENABLED = "hasNfcEnabled"
    const val IS_ELIGIBLE_FOR_NFC_PAYMENT = "isEligibleForNfcPayment"
    const val HAS_NFC_TAP_AND_PAY_DEFAULT = "hasNfcTapAndPayDefault"
    const val SET_NFC_TAP_AND_PAY_DEFAULT = "setNfcTapAndPayDefault"
}
