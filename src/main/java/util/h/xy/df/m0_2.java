/* Written from its callers (crypto/payload/SealedPayload, SealedRecord): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

/** An OCTET STRING: {@link #s()} gives its bytes. */
public abstract class m0_2 extends Asn1Primitive {
    private final byte[] bytes;

    m0_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The object as an octet string: itself, the primitive form of an ASN.1 object, or a parsed one. */
    public static m0_2 w(Object obj) {
        Asn1Primitive primitive = obj instanceof Asn1Encodable ? ((Asn1Encodable) obj).toAsn1Primitive() : null;
        if (primitive instanceof m0_2) {
            return (m0_2) primitive;
        }
        if (primitive instanceof RawValue && primitive.tag() == 0x04) {
            return new d3_2(primitive.contents());
        }
        throw new IllegalArgumentException("not an octet string: " + (obj == null ? null : obj.getClass().getName()));
    }

    public byte[] s() {
        return bytes.clone();
    }

    @Override
    int tag() {
        return 0x04;
    }

    @Override
    byte[] contents() {
        return bytes.clone();
    }
}
