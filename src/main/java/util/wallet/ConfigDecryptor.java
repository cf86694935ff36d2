package util.wallet;

import java.util.List;

import util.sdk.core.card.ISUserInfoCallback;

/**
 * A card's keys and the wallet's cards as {@link CardEnrollment} reads them, written from that caller: the cards
 * are those {@link JsonParser2} holds; no file shows where a card's keys come from, so {@link #getKey} finds none.
 */
final class ConfigDecryptor {

    private ConfigDecryptor() {
    }

    static String getKey(String cardId, ISUserInfoCallback slot) {
        return null;
    }

    static List<String> getCardIds() {
        return JsonParser2.parser.getCardIds();
    }
}
