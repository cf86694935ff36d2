package util.h.xy.df;

/**
 * A BIT STRING (tag 0x03) holding a public key: the count of unused bits, then the bits.
 */
public class PublicKeyBits extends Asn1Primitive {

    private final byte[] body;

    /** From the contents octets: the unused bit count, then the bits. */
    PublicKeyBits(byte[] body) {
        this.body = body;
    }

    /** The bits, without the unused bit count. */
    public byte[] getBytes() {
        byte[] bits = new byte[body.length - 1];
        System.arraycopy(body, 1, bits, 0, bits.length);
        return bits;
    }

    @Override
    int tag() {
        return 0x03;
    }

    @Override
    byte[] contents() {
        return body.clone();
    }
}
