package util.ui;

/**
 * The state a signature holder or check reports: the signer is active or passive, the check
 * granted or denied (the constants its callers compare against).
 */
public enum SignatureListener {
    ACTIVE,
    PASSIVE,
    GRANTED,
    DENIED
}
