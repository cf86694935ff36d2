package util.sdk.core.model;

import util.payment.profile.CardTypes;

/**
 * A back-end answer that {@code util.cache2.CardDigitizer} reads: where the card art comes from, the card data, the
 * request's reference and the token's reference.
 */
public class PushPayload {

    private final CardTypes.Scheme scheme;
    private final byte[] data;
    private final String reference;
    private final String tokenReference;

    public PushPayload(CardTypes.Scheme scheme, byte[] data, String reference, String tokenReference) {
        this.scheme = scheme;
        this.data = data;
        this.reference = reference;
        this.tokenReference = tokenReference;
    }

    public CardTypes.Scheme getScheme() {
        return scheme;
    }

    public byte[] getData() {
        return data;
    }

    public String getReference() {
        return reference;
    }

    public String getTokenReference() {
        return tokenReference;
    }
}
