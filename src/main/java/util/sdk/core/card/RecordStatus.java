package util.sdk.core.card;

/**
 * Whether the wallet holds a card ({@code util.wallet.JsonParser2#getRecord}): {@code DELETED}, which
 * {@code util.wallet.CardEnrollment} checks, for a card it does not hold, {@code STORED} for one it does.
 */
public enum RecordStatus {
    STORED,
    DELETED
}
