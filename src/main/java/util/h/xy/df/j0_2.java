/* Written from its callers (crypto/payload/SealedPayload, SealedRecord): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

import java.math.BigInteger;

/** An INTEGER: {@link #t()} gives its value. */
public class j0_2 extends Asn1Primitive {
    private final BigInteger value;

    public j0_2(int value) {
        this.value = BigInteger.valueOf(value);
    }

    /** The object as an integer: itself, the primitive form of an ASN.1 object, or a parsed one. */
    public static j0_2 v(Object obj) {
        Asn1Primitive primitive = obj instanceof Asn1Encodable ? ((Asn1Encodable) obj).toAsn1Primitive() : null;
        if (primitive instanceof j0_2) {
            return (j0_2) primitive;
        }
        if (primitive instanceof RawValue && primitive.tag() == 0x02) {
            return new j0_2(new BigInteger(primitive.contents()).intValueExact());
        }
        throw new IllegalArgumentException("not an integer: " + (obj == null ? null : obj.getClass().getName()));
    }

    public int t() {
        return value.intValueExact();
    }

    @Override
    int tag() {
        return 0x02;
    }

    @Override
    byte[] contents() {
        return value.toByteArray();
    }
}
