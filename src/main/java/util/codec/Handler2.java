package util.codec;

/**
 * A handler in a ChainResolver's list: resolve gives the handler that takes the byte sequence, or
 * null when this one does not.
 */
public interface Handler2 {
    Handler2 resolve(ByteSequence byteSequence);
}
