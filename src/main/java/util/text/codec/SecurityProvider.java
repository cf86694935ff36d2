package util.text.codec;

import java.util.LinkedHashMap;
import java.util.Map;

import util.h.xy.transport.CipherAlgorithm;
import util.h.xy.transport.EncryptedMessage;

/**
 * Holds the transports that {@link EncryptedMessage#createBuilder(byte[])} builds.
 */
public final class SecurityProvider {

    private SecurityProvider() {
    }

    /**
     * A message over the given prefix bytes, with its key type and parameters; it is its own builder.
     */
    public static final class ByteTransport extends EncryptedMessage implements EncryptedMessage.EncryptedMessageBuilder {
        private final byte[] prefix;
        private CipherAlgorithm keyType;
        private final Map<String, Object> parameters = new LinkedHashMap<>();

        public ByteTransport(byte[] prefix) {
            this.prefix = prefix;
        }

        @Override
        public EncryptedMessage build() {
            return this;
        }

        @Override
        public EncryptedMessage.EncryptedMessageBuilder setKeyType(CipherAlgorithm cipherAlgorithm) {
            this.keyType = cipherAlgorithm;
            return this;
        }

        @Override
        public EncryptedMessage.EncryptedMessageBuilder setParameter(String name, Object value) {
            parameters.put(name, value);
            return this;
        }
    }
}
