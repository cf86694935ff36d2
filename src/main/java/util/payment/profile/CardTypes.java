package util.payment.profile;

/**
 * A card's scheme and state as util.auth2.CardInfo reads them from its JSON fields. Written from
 * that caller; it names no scheme or state, so the enums hold none and {@code of} finds none (null).
 */
public final class CardTypes {

    private CardTypes() {
    }

    /** A card's payment scheme. */
    public enum CardScheme {
        ;

        public static CardScheme of(String name) {
            for (CardScheme scheme : values()) {
                if (scheme.name().equalsIgnoreCase(name)) {
                    return scheme;
                }
            }
            return null;
        }
    }

    /** Where a card's art comes from, as {@code util.cache2.CardDigitizer} reads it: an address or an asset id. */
    public enum Scheme {
        URL_ART,
        ASSET_ART
    }

    /** A card's state. */
    public enum CardStatus {
        ;

        public static CardStatus of(String name) {
            for (CardStatus status : values()) {
                if (status.name().equalsIgnoreCase(name)) {
                    return status;
                }
            }
            return null;
        }
    }
}
