package verify;

/**
 * The phone verification a wallet client's {@code tokenization.SessionInfo.verifyCode} takes; no caller reads a
 * member of it.
 */
public class VerifyInfo {
}
