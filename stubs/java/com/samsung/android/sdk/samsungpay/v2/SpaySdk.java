package com.samsung.android.sdk.samsungpay.v2;

/**
 * Stand-in for the Samsung Pay SDK's SpaySdk (the SDK is not served): only its card brands, the ones
 * the app's brand table (util/card/CardBrandMap) names.
 */
public class SpaySdk {

    /** A card's payment brand as the Samsung Pay SDK names it. */
    public enum Brand {
        VISA,
        MASTERCARD,
        PAGOBANCOMAT,
        AMERICANEXPRESS,
        DISCOVER
    }
}
