package util.sdk.core.store;

/**
 * Releases what the wallet holds for a card once its enrolment ends ({@code util.wallet.CardEnrollment}), written
 * from that caller. No file shows anything held per card, so there is nothing to release.
 */
public final class CharCipher {
    public static final CharCipher instance = new CharCipher();

    private CharCipher() {
    }

    public void release(String cardId) {
    }
}
