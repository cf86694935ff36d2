/*
 * An unchecked exception, through ConfigData, declared by the processBlock and processBytes
 * methods.
 */
package util.crypto.engine;

public class CharMixer extends ConfigData {
    public CharMixer() {
    }

    public CharMixer(String message) {
        super(message);
    }
}
