package util.cdcvm2;

import androidx.annotation.NonNull;

import com.galtador.welrotec.payment.CardManager;
import com.galtador.welrotec.payment.n_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a push message's data for {@code com.galtador.welrotec.payment.CardManager.loadMap}, written from that
 * caller: the card SDK's push fields that the data carries, by key. It keeps nothing, so clearing a card's data
 * has nothing to drop.
 */
public final class RequestSender {

    private RequestSender() {
    }

    public static void sendRequest(@NonNull Map<String, String> data, @NonNull CardManager.ResultCallback<Map<n_2, String>> callback) {
        Map<n_2, String> fields = new LinkedHashMap<>();
        for (n_2 key : n_2.KEYS) {
            String value = data.get(key.field);
            if (value != null) {
                fields.put(key, value);
            }
        }
        callback.onSuccess(fields);
    }

    public static void clearData(@NonNull String id, @NonNull CardManager.ResultCallback<Void> callback) {
        callback.onSuccess(null);
    }
}
