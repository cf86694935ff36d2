/*
 * Base unchecked exception with an optional message; the engine's CharMixer extends it.
 */
package util.crypto.engine;

public class ConfigData extends RuntimeException {
    public ConfigData() {
    }

    public ConfigData(String message) {
        super(message);
    }
}
