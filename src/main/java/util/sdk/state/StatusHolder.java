package util.sdk.state;

import java.util.HashMap;
import java.util.Map;

import util.bytes.ByteUtils;

/**
 * The per-card secret store that {@code util.wallet.CardEnrollment} drives, written from that caller: the enrolment
 * secret it is given ({@link #storeSecret}) is saved under a card ({@link #save}), loaded and removed by card. No
 * file shows a card's history, tokens or a sync target, so {@link #reset}, {@link #clearHistory},
 * {@link #clearTokens} and {@link #sync} find nothing to change. Kept in memory.
 */
public final class StatusHolder {
    public static final StatusHolder instance = new StatusHolder();

    private final Map<String, byte[]> saved = new HashMap<>();
    private byte[] secret;

    private StatusHolder() {
    }

    public synchronized void storeSecret(byte[] secret) {
        this.secret = ByteUtils.copy(secret);
    }

    public synchronized byte[] load(byte[] cardId) {
        return ByteUtils.copy(saved.get(ByteUtils.toHex(cardId)));
    }

    public synchronized void remove(byte[] cardId) {
        saved.remove(ByteUtils.toHex(cardId));
    }

    public synchronized void save(byte[] cardId) {
        if (secret != null) {
            saved.put(ByteUtils.toHex(cardId), ByteUtils.copy(secret));
        }
    }

    public void reset(byte[] cardId) {
    }

    public void clearHistory(byte[] cardId) {
    }

    public void clearTokens(byte[] cardId) {
    }

    public void sync(byte[] cardId) {
    }
}
