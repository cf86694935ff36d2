package util.card;

import com.google.android.gms.tapandpay.TapAndPay;

import java.util.Locale;

/**
 * Maps a card scheme name to the wallet's token service provider and card network.
 */
public final class CardSchemeUtils {

    private CardSchemeUtils() {
    }

    /** The token service provider of the scheme, or -1 when the wallet has none for it. */
    public static int getTokenServiceProvider(String scheme) {
        switch (normalize(scheme)) {
            case "VISA":
                return TapAndPay.TOKEN_PROVIDER_VISA;
            case "MASTERCARD":
                return TapAndPay.TOKEN_PROVIDER_MASTERCARD;
            case "AMEX":
                return TapAndPay.TOKEN_PROVIDER_AMEX;
            case "DISCOVER":
                return TapAndPay.TOKEN_PROVIDER_DISCOVER;
            default:
                return -1;
        }
    }

    /** The card network of the scheme, or -1 when the wallet has none for it. */
    public static int getNetwork(String scheme) {
        switch (normalize(scheme)) {
            case "VISA":
                return TapAndPay.CARD_NETWORK_VISA;
            case "MASTERCARD":
                return TapAndPay.CARD_NETWORK_MASTERCARD;
            case "AMEX":
                return TapAndPay.CARD_NETWORK_AMEX;
            case "DISCOVER":
                return TapAndPay.CARD_NETWORK_DISCOVER;
            default:
                return -1;
        }
    }

    private static String normalize(String scheme) {
        return scheme == null ? "" : scheme.trim().toUpperCase(Locale.ROOT);
    }
}
