package util.crypto3;

/**
 * What {@link CipherEngine#updateWith} and {@link CipherEngine#finishWith} take along with the message; no member of it is called.
 */
public interface ISUserInfoCallback {
}
