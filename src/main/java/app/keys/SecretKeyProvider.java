package app.keys;

import java.security.Key;

/**
 * Gives the device's secret key for local encryption; with create set, one is made when the
 * device has none yet.
 */
public interface SecretKeyProvider extends KeyProvider {
    Key getKey(boolean create);
}
