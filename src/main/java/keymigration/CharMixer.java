package keymigration;

/**
 * A migration of the accounts' keys that reports its end through the callback.
 */
public interface CharMixer {

    void migrate(ConfigDecryptor callback);
}
