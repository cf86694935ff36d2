package keymigration;

/**
 * Told when a key migration run has handled its accounts.
 */
public interface ConfigDecryptor {

    void onComplete();
}
