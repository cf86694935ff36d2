package util.wallet.core.card;

import com.welrotec.mfs.fenlafen.dcm.CardState;

/**
 * One card profile that {@code util.tlv.PaymentTemplate#readProfiles} reads: its identifier, text, number and
 * state; written from that caller, which builds it.
 */
public final class ProfileEntry {
    private final String id;
    private final String text;
    private final int number;
    private final CardState state;

    public ProfileEntry(String id, String text, int number, CardState state) {
        this.id = id;
        this.text = text;
        this.number = number;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getNumber() {
        return number;
    }

    public CardState getState() {
        return state;
    }
}
