package util.h.xy.signature;

import com.welrotec.mfs.fenlafen.dcm.CardState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a card's settings out of its JSON texts, written from its caller
 * ({@code util.card.session.PaymentSettings}): {@link #readValue} is the text under a key (null where the text is
 * not JSON or has no such key); {@link #buildValue} gives the text that the card's shown digits are taken from.
 * For {@code util.wallet.CardEnrollment}: {@link #requireValid} refuses a missing or empty card id,
 * {@link #combine} joins a key and its suffix (none without a key), {@link #toCardState} reads a stored state's
 * name back (null for none).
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

    public static void requireValid(String cardId) {
        if (cardId == null || cardId.isEmpty()) {
            throw new IllegalArgumentException("card id");
        }
    }

    public static String combine(String key, String suffix) {
        return key == null ? null : key + suffix;
    }

    public static CardState toCardState(String stateName) {
        return stateName == null ? null : CardState.valueOf(stateName);
    }
}
