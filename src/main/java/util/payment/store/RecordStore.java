package util.payment.store;

import util.h.xy.signature.CardStatus;

/**
 * The wallet's verification records: the card's status and whether a verification by wallet PIN is allowed;
 * written from its caller ({@code util.payment.secure.PaymentSession}). No file records either, so there is no
 * status (null) and no verification is allowed; {@link #clear} forgets both.
 */
public final class RecordStore {
    public static final RecordStore instance = new RecordStore();

    private volatile CardStatus cardStatus;
    private volatile boolean verificationAllowed;

    private RecordStore() {
    }

    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public boolean isVerificationAllowed() {
        return verificationAllowed;
    }

    public void clear() {
        cardStatus = null;
        verificationAllowed = false;
    }
}
