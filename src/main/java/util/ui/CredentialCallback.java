/*
 * Callback receiving a credential check's success flag, timestamp, or cancellation.
 */
package util.ui;

public interface CredentialCallback {
    void onResult(boolean success, long timestamp);

    void onCancel();
}
