package util.bytes;

/**
 * One BER-TLV entry that {@link TlvCodec} finds: its tag and a private copy of its value.
 */
public final class ProtectedBuffer {

    private final byte[] tag;
    private final byte[] value;

    public ProtectedBuffer(byte[] tag, byte[] value) {
        this.tag = ByteUtils.copy(tag);
        this.value = ByteUtils.copy(value);
    }

    public ProtectedBuffer(byte tag, byte[] value) {
        this(new byte[] {tag}, value);
    }

    /** A copy of the entry's value. */
    public byte[] getValue() {
        return ByteUtils.copy(value);
    }
}
