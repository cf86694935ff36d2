package app.keys;

/**
 * Any holder of the device's local keys; {@link SecretKeyProvider} is the one that hands out the
 * secret key.
 */
public interface KeyProvider {
}
