package util.sdk.core.card;

/**
 * Which of a card's keys is meant (the constants its callers name; the type's name is the
 * shrunk SDK's).
 */
public enum ISUserInfoCallback {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
