package util.h.xy.asn1;

import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1Primitive;

/**
 * Turns an attribute value into its ASN.1 form.
 */
final class ObjectEncoder {

    private ObjectEncoder() {
    }

    /** The value as an ASN.1 value: itself when it is one, else read from its DER bytes. */
    static Asn1Encodable j(Object value) {
        if (value instanceof Asn1Encodable) {
            return (Asn1Encodable) value;
        }
        if (value instanceof byte[]) {
            return Asn1Primitive.fromByteArray((byte[]) value);
        }
        throw new IllegalArgumentException("not an ASN.1 value: " + (value == null ? null : value.getClass().getName()));
    }
}
