package verify;

/**
 * The lifecycle step that a wallet client's {@code tokenization.SessionInfo.verifyCode} asks the server for on a card
 * (the card SDK's {@code util.cache2.CardDigitizer} names the three).
 */
public enum VerifyInfo {
    SUSPEND,
    DELETE,
    RESUME,
    ACTIVATE
}
