package util.card;

import com.google.android.gms.tapandpay.TapAndPay;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import error.CardServiceException;
import error.PayErrorCode;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    /**
     * The client description that {@code util.network.ApiClient} sends to the tokenization server with each
     * request; no file shows what it holds, so it is empty.
     */
    public static String getClientHeader() {
        return "";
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

    /** The error of a server answer that is not a success, logged under the caller's tag. */
    public static CardServiceException fromResponse(Response response, String tag) {
        Log.w(tag, "HTTP " + response.code());
        return new CardServiceException(PayErrorCode.TPC_SERVER_INVALID_SERVER_RESPONSE, response.code());
    }

    /** The error of a request that got no answer, logged under the caller's tag. */
    public static CardServiceException fromFailure(IOException e, String tag) {
        Log.w(tag, e);
        return new CardServiceException(PayErrorCode.TPC_SERVER_INVALID_SERVER_REQUEST, e);
    }

    /** The text of the answer's body, or an empty text when it has none. */
    public static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    private static String normalize(String scheme) {
        return scheme == null ? "" : scheme.trim().toUpperCase(Locale.ROOT);
    }
}
