/*
 * Abstract holder that init fills with a key, an IV and a round count for subclasses to read.
 */
package util.crypto.engine;

public abstract class IvParameters {
    protected byte[] key;
    protected byte[] iv;
    protected int rounds;

    public void init(byte[] key, byte[] iv, int rounds) {
        this.key = key;
        this.iv = iv;
        this.rounds = rounds;
    }
}
