package util.h.xy.df;

/**
 * An ASN.1 value: it gives its primitive form, and through it its DER encoding.
 */
public abstract class Asn1Encodable {

    public abstract Asn1Primitive toAsn1Primitive();

    /** The DER encoding of this value. */
    public byte[] getEncoded() {
        return toAsn1Primitive().encode();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Asn1Encodable
                && java.util.Arrays.equals(getEncoded(), ((Asn1Encodable) o).getEncoded()));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(getEncoded());
    }
}
