package util.crypto3;

/**
 * The running state a {@link CipherEngine} carries between its {@code updateWith} and {@code finishWith} calls.
 */
public interface ISUserInfoCallback {
}
