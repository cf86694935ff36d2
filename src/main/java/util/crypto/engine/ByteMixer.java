/*
 * A final subtype of the unchecked CharMixer that carries only a message.
 */
package util.crypto.engine;

public final class ByteMixer extends CharMixer {
    public ByteMixer(String message) {
        super(message);
    }
}
