package util.sdk.core.model;

/** A card's key as the back end answers it ({@code util.cache2.CardDigitizer.updateCardState} reads it as text). */
public class CardKeyData {

    private final byte[] data;

    public CardKeyData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
