package util.bytes3;

import java.io.IOException;

/**
 * A value of the serialized (tag, length, content) form, as {@link ByteString} is one: its size once written,
 * whether it is constructed of other values, how it writes itself and equality by content. Written from that
 * subclass, with the members it overrides.
 */
public abstract class ByteValue {

    /** The count of bytes that {@link #writeTo} emits. */
    abstract int getSerializedBytesCount();

    abstract boolean requiresPrefixLevel2();

    abstract void writeTo(ByteWriter writer, boolean withTag) throws IOException;

    abstract boolean equals(ByteValue other);

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ByteValue && equals((ByteValue) other));
    }
}
