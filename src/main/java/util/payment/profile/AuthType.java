package util.payment.profile;

/**
 * How a user confirms an operation: a PIN or passcode typed into the input view, the device's own
 * check, or none.
 */
public enum AuthType {
    NONE,
    PIN,
    PASSCODE,
    DEVICE
}
