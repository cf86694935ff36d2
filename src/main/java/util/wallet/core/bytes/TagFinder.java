package util.wallet.core.bytes;

import util.bytes.TlvCodec;

/**
 * Finds a tag's value in TLV data; written from its caller ({@code util.tlv.PaymentTemplate#readProfiles}):
 * the value of the tag's first entry, as {@link TlvCodec#findValue} gives it.
 */
public final class TagFinder {
    private TagFinder() {
    }

    public static byte[] find(byte[] data, byte[] tag) {
        return TlvCodec.findValue(data, tag);
    }
}
