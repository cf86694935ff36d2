package util.wallet;

import com.welrotec.mfs.fenlafen.dcm.CardState;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResult;

import util.sdk.core.card.RecordStatus;

/**
 * Validates a configuration answer, with the members its caller ({@code util.enrollment2.CardStatusTask}) calls:
 * the answer is valid when it is a JSON object; a token is valid when it is not empty. Nothing shows more checks.
 * It also holds the wallet's cards as {@link CardEnrollment} drives them (written from that caller, in memory):
 * each card's state, the default card of each payment channel, and whether a card is held at all
 * ({@link #getRecord}). A card in enrolment is held from {@link #beginEnrollment}. No file shows a cache to
 * invalidate or a listener of state changes, so {@link #invalidate} and {@link #notifyStateChanged} change nothing.
 */
public final class JsonParser2 {
    public static final JsonParser2 parser = new JsonParser2();

    private final Map<String, CardState> states = new LinkedHashMap<>();
    private final Map<PaymentChannel, String> defaultCards = new EnumMap<>(PaymentChannel.class);

    private JsonParser2() {
    }

    /** Whether the wallet holds a card, as {@link CardEnrollment} reads it. */
    public static final class Record {
        private final RecordStatus status;

        Record(RecordStatus status) {
            this.status = status;
        }

        public RecordStatus getStatus() {
            return status;
        }
    }

    public synchronized void setDefaultCard(PaymentChannel channel, String cardId) throws c_2 {
        if (cardId == null) {
            defaultCards.remove(channel);
        } else {
            defaultCards.put(channel, cardId);
        }
    }

    public synchronized boolean isDefaultCard(String cardId) {
        return defaultCards.containsValue(cardId);
    }

    public synchronized void beginEnrollment(String cardId) {
        if (!states.containsKey(cardId)) {
            states.put(cardId, null);
        }
    }

    public void invalidate(String cardId) {
    }

    public synchronized void setState(String cardId, CardState state, boolean enrolled) {
        states.put(cardId, state);
    }

    public synchronized void updateState(String cardId, CardState state) {
        states.put(cardId, state);
    }

    public synchronized Record getRecord(byte[] cardId) {
        return new Record(states.containsKey(new String(cardId, StandardCharsets.UTF_8))
                ? RecordStatus.STORED : RecordStatus.DELETED);
    }

    synchronized List<String> getCardIds() {
        return new ArrayList<>(states.keySet());
    }

    /** The stored state's name of a card (null for none). */
    public static String readState(byte[] cardId) {
        synchronized (parser) {
            CardState state = parser.states.get(new String(cardId, StandardCharsets.UTF_8));
            return state == null ? null : state.name();
        }
    }

    public static void notifyStateChanged(String cardId, CardState state) {
    }

    public ApiResult<Boolean> validate(String json, String token) {
        String error = null;
        if (token == null || token.isEmpty()) {
            error = "empty token";
        } else {
            try {
                new JSONObject(json);
            } catch (JSONException | NullPointerException e) {
                error = e.getMessage();
            }
        }
        final String message = error;
        return new ApiResult<Boolean>() {
            @Override
            public boolean isSuccessful() {
                return message == null;
            }

            @Override
            public Boolean getResult() {
                return message == null;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }
}
