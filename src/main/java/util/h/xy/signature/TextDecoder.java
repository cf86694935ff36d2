package util.h.xy.signature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a card's settings out of its JSON texts, written from its caller
 * ({@code util.card.session.PaymentSettings}): {@link #readValue} is the text under a key (null where the text is
 * not JSON or has no such key); {@link #buildValue} gives the text that the card's shown digits are taken from.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String readValue(String json, String key) {
        if (json == null || key == null) {
            return null;
        }
        try {
            return new JSONObject(json).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildValue(String label, String keyAlias, String configJson, String suffixSource) {
        return suffixSource;
    }
}
