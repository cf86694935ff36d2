package util.payment.profile;

import com.galtador.tpcsdk.model.e_2;

/**
 * A card's scheme and state as util.auth2.CardInfo reads them from its JSON fields. Written from
 * that caller; it names no scheme or state, so the enums hold none and {@code of} finds none (null).
 * {@link Scheme} finds the card SDK's brand that {@code util.sdk.auth2.NativeBridge} hands on in an AuthRequest.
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

    /**
     * Where a card's art comes from, as {@code util.cache2.CardDigitizer} reads it (an address or an asset id); and
     * a card's brand as the card SDK names it (what an AuthRequest carries), by its name; null for none.
     */
    public enum Scheme {
        URL_ART,
        ASSET_ART;

        public static e_2 fromValue(String value) {
            for (e_2 scheme : e_2.values()) {
                if (scheme.name().equalsIgnoreCase(value)) {
                    return scheme;
                }
            }
            return null;
        }
    }
}
