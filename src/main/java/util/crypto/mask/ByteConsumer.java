/*
 * Callback interface that hands a single byte array to its implementer.
 */
package util.crypto.mask;

public interface ByteConsumer {
    void accept(byte[] consumed);
}
