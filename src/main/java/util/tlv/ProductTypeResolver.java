package util.tlv;

import com.welrotec.mfs.fenlafen.exception.c_2;

import modes.PaymentMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the payment mode of a card's configuration, written from its caller
 * ({@code util.card.session.PaymentSettings}). The configuration must be JSON; no file shows the field that names
 * the mode, so none is found: {@code null}, which the caller reads as no channel.
 */
public final class ProductTypeResolver {

    private ProductTypeResolver() {
    }

    public static PaymentMode resolvePaymentMode(String configJson) throws JSONException, c_2 {
        new JSONObject(configJson);
        return null;
    }
}
