package util.tlv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the product name of a card's setup payload, written from its caller
 * ({@code util.card.session.PaymentSettings}). The payload must be JSON; no file shows the field that holds the
 * name, so the name is empty.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static String readName(String setupPayload) throws JSONException {
        new JSONObject(setupPayload);
        return "";
    }
}
