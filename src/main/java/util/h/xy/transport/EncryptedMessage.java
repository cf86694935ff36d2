/*
 * Abstract message type whose builders come from createBuilder, which wraps the given prefix bytes
 * in a SecurityProvider.ByteTransport and returns it as an EncryptedMessageBuilder.
 */
package util.h.xy.transport;

import util.text.codec.SecurityProvider;

public abstract class EncryptedMessage {
    // Opaque branch counters; their parity decides whether a call completes.
    private static int seed = 1;
    private static int step;

    public static EncryptedMessageBuilder createBuilder(byte[] prefixBytes) {
        SecurityProvider.ByteTransport byteTransport = new SecurityProvider.ByteTransport(prefixBytes);
        // seed is never written in this class, so next is always (1 & 3) + (1 | 3) = 1 + 3 = 4,
        // which is even, and the builder is always returned.
        int next = (seed & 3) + (seed | 3);
        step = next % 128;
        if (next % 2 == 0) {
            return byteTransport;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * setKeyType and setParameter return a builder, so calls can be chained before build.
     */
    public interface EncryptedMessageBuilder {
        EncryptedMessage build();

        EncryptedMessageBuilder setKeyType(CipherAlgorithm cipherAlgorithm);

        EncryptedMessageBuilder setParameter(String name, Object value);
    }
}
