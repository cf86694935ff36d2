package util.sdk.core.store;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The wallet's card store as {@code util.wallet.CardEnrollment} uses it, written from that caller: each enrolled
 * card's channel key and payment channel, a value looked up by card, and the wallet's mode. Kept in memory; no file
 * writes a card's value, so {@link #lookupValue} finds none.
 */
public final class ControlHub {
    public static final ControlHub instance = new ControlHub();

    private final Map<String, String> channelKeys = new HashMap<>();
    private final Map<String, PaymentChannel> channels = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();
    private FeatureFlags mode;

    private ControlHub() {
    }

    public synchronized String lookupValue(String cardId) throws JSONException {
        return values.get(cardId);
    }

    public synchronized void setMode(FeatureFlags mode) {
        this.mode = mode;
    }

    public synchronized void registerCard(String cardId, String channelKey, PaymentChannel channel) {
        channelKeys.put(cardId, channelKey);
        channels.put(cardId, channel);
    }
}
